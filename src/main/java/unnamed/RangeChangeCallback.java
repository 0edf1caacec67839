/*
 * A single-method callback that receives the new count as an int.
 */
package unnamed;

/** Told of each new value of a MyRange. */
public interface RangeChangeCallback {
    void onChange(int count);
}
