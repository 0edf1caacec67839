/*
 * Drag handler for the floating view that carries the back button. It shares the drag state on the
 * HTML activity with HtmlDragListener and uses the same vertical move, 5-pixel threshold and
 * clamping from 0 to maxBottom. The difference is that the back button moves along here, not the
 * menu button. A release without a drag brings the toolbar back and hides both floating buttons,
 * undoing what HtmlFocusTouchListener does.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.HtmlModeActivity;

final class HtmlPanelTouchListener implements View.OnTouchListener {
	private HtmlModeSetupTask owner;

	HtmlPanelTouchListener(HtmlModeSetupTask htmlModeSetupTask) {
		owner = htmlModeSetupTask;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
			HtmlModeActivity.setMoved(owner.host.activity, false);
			HtmlModeActivity.setTouching(owner.host.activity, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// This is the offset from the last accepted Y. Example: lastY 300 and raw Y 290 move
			// both edges up by 10, so a view at 50 to 110 goes to 40 to 100.
			int deltaY = (int) event.getRawY()
					- HtmlModeActivity.getLastY(owner.host.activity);
			int buttonLeft = HtmlModeActivity.getBackButton(owner.host.activity).getLeft();
			int left = view.getLeft();
			int top = deltaY + view.getTop();
			int buttonRight = HtmlModeActivity.getBackButton(owner.host.activity).getRight();
			int right = view.getRight();
			int bottom = deltaY + view.getBottom();
			if ((HtmlModeActivity.isTouching(owner.host.activity))
					&& ((Math.abs(top - view.getTop()) > 5) || (Math.abs(bottom
							- view.getBottom()) > 5))) {
				// When the view is clamped to the top, the bottom becomes the view's height, so
				// its size is kept.
				if (top < 0) {
					top = 0;
					bottom = 0 + view.getHeight();
				}
				if (bottom > HtmlModeActivity.getMaxBottom(owner.host.activity)) {
					bottom = HtmlModeActivity.getMaxBottom(owner.host.activity);
					top = bottom - view.getHeight();
				}
				view.layout(left, top, right, bottom);
				HtmlModeActivity.getBackButton(owner.host.activity)
						.layout(buttonLeft, top, buttonRight, bottom);
				HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
				HtmlModeActivity.setMoved(owner.host.activity, true);
			}
			break;
		default:
			break;

		case MotionEvent.ACTION_UP:
			// A tap without dragging shows the toolbar and hides the floating buttons
			if ((!HtmlModeActivity.hasMoved(owner.host.activity))
					&& (HtmlModeActivity.getToolbar(owner.host.activity).getVisibility() != View.VISIBLE)){
				HtmlModeActivity.getToolbar(owner.host.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getBackButton(owner.host.activity).setVisibility(
						View.GONE);
				HtmlModeActivity.getMenuButton(owner.host.activity).setVisibility(
						View.GONE);
			}
			// Unlike HtmlDragListener, touching is cleared on every release. False is returned in
			// all cases, so the event is never consumed.
			HtmlModeActivity.setTouching(owner.host.activity, false);
			break;
		}

		return false;
	}
}
