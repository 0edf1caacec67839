/*
 * Has one method with no arguments and no result, so any anonymous class can serve as the
 * callback.
 */
package unnamed;

/** Runs when an action that a screen started has done its work. */
public interface ActionCallback {
    void execute();
}
