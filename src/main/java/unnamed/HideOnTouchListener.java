/*
 * Dismisses main's loading view on touch instead of waiting for the scheduled hide.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.main;

public final class HideOnTouchListener implements View.OnTouchListener {
    private main activity;

    public HideOnTouchListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Cancels the pending hide runnable on main's handler so it does not run later against an
        // already hidden view.
        main.getHandler().removeCallbacks(main.getHideRunnable(this.activity));
        main.getLoadingView(this.activity).setVisibility(View.GONE);
        // Returning true consumes every touch, so the view under the loading screen does not
        // receive it.
        return true;
    }
}
