/*
 * Gives a view focus when it is touched, without consuming the touch event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.main;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public FocusOnTouchListener(main activity) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Cases 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; focus is requested only if
            // the view lacks it.
            case 0:
            case 1:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                // Returning false leaves the event to the view's own handling, such as clicks or
                // text input.
                return false;
            default:
                return false;
        }
    }
}
