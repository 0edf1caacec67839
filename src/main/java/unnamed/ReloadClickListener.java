/*
 * Asks the image viewer's controller to reload on click. The activity stays open.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.ImageViewerActivity;

public final class ReloadClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public ReloadClickListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.controller.reload();

	}

}
