/*
 * On every touch, shows the viewer's controls. On press or release, it also gives the touched view
 * focus if the view lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.ImageViewerActivity;

public final class ControlsFocusTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ControlsFocusTouchListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.controller.showControls();
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_DOWN:
			if (!v.hasFocus())
				v.requestFocus();
			break;
		}
		// Returning false leaves the event unconsumed, so the view still handles the touch
		// normally.
		return false;
	}

}
