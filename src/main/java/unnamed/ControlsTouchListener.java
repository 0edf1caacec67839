/*
 * Shows the image viewer's controls on any touch and returns false, so the touched view still
 * receives and handles the event itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.ImageViewerActivity;

public final class ControlsTouchListener implements View.OnTouchListener {
	private ImageViewerActivity activity;

	public ControlsTouchListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.controller.showControls();
		return false;
	}
}
