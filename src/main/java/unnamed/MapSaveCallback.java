/*
 * One method taking the host's Bundle; what goes into it is up to each implementer.
 */
package unnamed;

import android.os.Bundle;

/** Told when the activity that hosts a map saves its state. */
public interface MapSaveCallback {
    void onSaveInstanceState(Bundle state);
}
