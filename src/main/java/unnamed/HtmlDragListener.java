/*
 * Lets the user drag a floating view up and down, with the menu button moving along, and treats a
 * tap without dragging as a back action. The drag state (last Y, touching, moved) lives on the
 * HTML activity behind static accessors. HtmlPanelTouchListener shares that state and drives the
 * back button the same way.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.HtmlModeActivity;

final class HtmlDragListener implements View.OnTouchListener {
	final HtmlModeSetupTask owner;

	HtmlDragListener(HtmlModeSetupTask htmlModeSetupTask) {
		owner = htmlModeSetupTask;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		// A down starts a touch and remembers its Y.
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
			HtmlModeActivity.setTouching(owner.host.activity, true);
			HtmlModeActivity.setMoved(owner.host.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY is the raw screen movement since the last accepted move, and both edges shift
			// by it, so the height stays the same. Example: a view at top 100 and bottom 160, with
			// the finger 20 lower, gets top 120 and bottom 180.
			int deltaY = (int) event.getRawY()
					- HtmlModeActivity.getLastY(owner.host.activity);
			int left = view.getLeft();
			int buttonLeft = HtmlModeActivity.getMenuButton(owner.host.activity).getLeft();
			int top = deltaY + view.getTop();
			int right = view.getRight();
			int buttonRight = HtmlModeActivity.getMenuButton(owner.host.activity).getRight();
			int bottom = deltaY + view.getBottom();
			// Moves of 5 pixels or less are ignored as jitter. lastY only updates after an
			// accepted move, so small moves add up until they pass the threshold.
			if ((HtmlModeActivity.isTouching(owner.host.activity))
					&& ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom
							- view.getBottom()) > 5))) {
				// Clamps the view to the range from 0 to maxBottom while keeping its height.
				// Example: with height 60 and maxBottom 500, a bottom of 530 becomes top 440 and
				// bottom 500.
				if (top < 0) {
					top = 0;
					bottom = 0 + view.getHeight();
				}
				if (bottom > HtmlModeActivity.getMaxBottom(owner.host.activity)) {
					bottom = HtmlModeActivity.getMaxBottom(owner.host.activity);
					top = bottom - view.getHeight();
				}
				view.layout(left, top, right, bottom);
				HtmlModeActivity.getMenuButton(owner.host.activity)
						.layout(buttonLeft, top, buttonRight, bottom);
				HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
				HtmlModeActivity.setMoved(owner.host.activity, true);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release after a drag only ends the touch. A tap goes back in the WebView history
			// when it can, consuming the event. Only when there is no history does it ask whether
			// to exit.
			if (HtmlModeActivity.hasMoved(owner.host.activity)) {
				HtmlModeActivity.setTouching(owner.host.activity, false);
			} else if (owner.host.activity.webView.canGoBack()) {
				owner.host.activity.webView.goBack();
				handled = true;
			} else {
				new AlertDialog.Builder(owner.host.activity)
						.setIcon(R.drawable.icon)

						.setTitle(R.string.appname)

						.setMessage(R.string.exit_confirm)

						.setPositiveButton(R.string.forward,
								new ExitConfirmListener(this))
						.setNegativeButton(R.string.cancel,
								new ExitCancelListener(this)).show();
			}
			break;
		default:
			break;
		}
		return handled;
	}
}
