/*
 * Handles a tap on the splash icon loaded by SplashIconLoadTask by opening the task's first action
 * and dismissing the loading view straight away.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.main;

final class SplashIconClickListener implements View.OnClickListener {
    private SplashIconLoadTask owner;

    SplashIconClickListener(SplashIconLoadTask task) {
        this.owner = task;
    }

    @Override
    public final void onClick(View view) {
        // An empty list does nothing. Otherwise it opens the first item and cancels the pending
        // hide of the loading view.
        if (this.owner.items.size() > 0) {
            ActionHelper.startAction(this.owner.activity, (ActionItem) this.owner.items.get(0), null);
            // Removing the scheduled hide prevents it from firing after the loading view has
            // already been hidden here.
            main.getHandler().removeCallbacks(main.getHideRunnable(this.owner.activity));
            main.getLoadingView(this.owner.activity).setVisibility(View.GONE);
        }
    }
}
