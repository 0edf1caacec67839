/*
 * Runnable that fades the splash view from full opacity to transparent over one second and then
 * sets it to GONE. IconClickListener removes this task from the activity handler when the splash
 * icon is tapped.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3769971.HtmlModeActivity;

public final class FadeOutTask implements Runnable {
	private HtmlModeActivity activity;
	public FadeOutTask(HtmlModeActivity htmlModeActivity) {
		activity = htmlModeActivity;
	}

	@Override
	public final void run() {
		AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
		alphaanimation.setDuration(1000L);
		HtmlModeActivity.getSplashView(activity).startAnimation(alphaanimation);
		HtmlModeActivity.getSplashView(activity).setVisibility(View.GONE);
	}

}
