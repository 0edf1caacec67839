/*
 * Hides main's loading view after starting a one-second fade from full to zero opacity on it.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3769971.main;

public final class FadeOutRunnable implements Runnable {
    private main activity;

    public FadeOutRunnable(main activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        main.getLoadingView(this.activity).startAnimation(animation);
        // Visibility is set to GONE right after the animation starts rather than when it ends.
        main.getLoadingView(this.activity).setVisibility(View.GONE);
    }
}
