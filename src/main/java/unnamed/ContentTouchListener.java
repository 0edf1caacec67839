/*
 * Lets the user drag the touched view vertically, moving the content view's menu along with it,
 * while a plain tap acts as back. Down records the raw Y, enables scrolling and clears change;
 * Move shifts both views by the finger's offset, clamped to the screen; Up goes back, or finishes
 * the activity, only if no drag happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {
	private ContentShowView contentShowView;

	public ContentTouchListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {

			this.contentShowView.webviewtool_y = (int) event.getRawY();
			this.contentShowView.canscroll = true;
			this.contentShowView.change = false;
			break;
		}
		case MotionEvent.ACTION_UP: {
			// a tap without dragging acts as the back button
			if (!this.contentShowView.change) {
				if (this.contentShowView.historyback.size() > 1) {

					this.contentShowView.back();
				} else {
					contentShowView.context.finish();
				}
			}
			this.contentShowView.canscroll = false;
			break;
		}
		case MotionEvent.ACTION_MOVE:

			int tempY = (int) event.getRawY()
					- this.contentShowView.webviewtool_y;
			int top = v.getTop();
			int left = v.getLeft();
			int menuLeft = this.contentShowView.menu.getLeft();
			int right = v.getRight();
			int menuRight = this.contentShowView.menu.getRight();
			int bottom = v.getBottom();
			top = top + tempY;
			bottom = bottom + tempY;
			if (this.contentShowView.canscroll) {
				// Moves of 5 pixels or less are ignored: a 3-pixel jitter neither moves the view
				// nor sets change, so the release still counts as a tap.
				if (Math.abs(top - v.getTop()) > 5
						|| Math.abs(bottom - v.getBottom()) > 5) {
					// Clamping keeps the height: a view 100 high dragged to top -20 lands at
					// 0..100, and past screenHeight it lands at screenHeight-100..screenHeight.
					if (top < 0) {
						top = 0;
						bottom = top + v.getHeight();
					}
					if (bottom > this.contentShowView.screenHeight) {
						bottom = this.contentShowView.screenHeight;
						top = bottom - v.getHeight();
					}
					v.layout(left, top, right, bottom);
					this.contentShowView.menu.layout(menuLeft, top, menuRight,
							bottom);

					// Re-basing on the current Y makes the next move relative to this position
					// rather than the press point.
					this.contentShowView.webviewtool_y = (int) event.getRawY();
					this.contentShowView.change = true;
				}
			}
			break;
		}
		// Returning false leaves the events unconsumed, so the view still handles them itself.
		return false;
	}
}
