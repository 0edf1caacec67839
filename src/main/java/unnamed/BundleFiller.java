/*
 * Implementers put their current input values into the Bundle they are given.
 */
package unnamed;

import android.os.Bundle;

/** Writes a screen's current input into a Bundle. */
public interface BundleFiller {
    void fillBundle(Bundle bundle);
}
