/*
 * A callback with the same arguments as an activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;

/** Told of the results that reach the activity hosting a view. */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
