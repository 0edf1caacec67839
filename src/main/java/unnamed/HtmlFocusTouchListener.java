/*
 * Touch listener for the HTML WebView. When the config asks to hide the toolbar on touch and the
 * toolbar is showing, it hides the toolbar and shows the floating back and menu buttons instead.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	private HtmlModeSetupTask owner;

	HtmlFocusTouchListener(HtmlModeSetupTask htmlModeSetupTask) {
		owner = htmlModeSetupTask;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if ((owner.host.activity.config.hideToolbarOnTouch)
				&& (HtmlModeActivity.getToolbar(owner.host.activity)
						.getVisibility() == View.VISIBLE)) {
			HtmlModeActivity.getToolbar(owner.host.activity).setVisibility(
					View.GONE);

			HtmlModeActivity.getBackButton(owner.host.activity).setVisibility(
					View.VISIBLE);

			HtmlModeActivity.getMenuButton(owner.host.activity).setVisibility(
					View.VISIBLE);
		}

		// Focus is requested on press or release only when the view lacks it. Returning false lets
		// the WebView still handle the touch.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_DOWN:
			if (!view.hasFocus())
				view.requestFocus();
			break;

		}

		return false;
	}
}
