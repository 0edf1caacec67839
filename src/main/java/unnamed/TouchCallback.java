/*
 * Callback a page calls with each touch event it receives.
 */
package unnamed;

import android.view.MotionEvent;

/** Told of every touch that reaches a page. */
public interface TouchCallback {
    void onTouch(MotionEvent event);
}
