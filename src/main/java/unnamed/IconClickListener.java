/*
 * On a click, runs the first action item if there is one, removes the pending splash fade-out from
 * the activity handler and hides the splash at once. With an empty list the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
	private IconLoadTask task;

	IconClickListener(IconLoadTask iconLoadTask) {
		task = iconLoadTask;
	}

	@Override
	public final void onClick(View v) {
		if (task.items.size() > 0) {
			ActionItem actionitem = (ActionItem) task.items.get(0);
			ActionHelper.startAction(task.activity, actionitem, null);
			task.activity.handler.removeCallbacks(HtmlModeActivity
					.getFadeOutTask(task.activity));
			HtmlModeActivity.getSplashView(task.activity).setVisibility(
					View.GONE);
		}
	}
}
