/*
 * One method with no arguments, so implementers must keep whatever they need to release.
 */
package unnamed;

/** Told when the activity that hosts a map is destroyed. */
public interface MapDestroyCallback {
    void onDestroy();
}
