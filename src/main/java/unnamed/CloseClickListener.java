/*
 * Closes the image viewer when the attached view is clicked, by finishing its activity without
 * setting a result.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {
	private ImageViewerActivity activity;

	public CloseClickListener(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();

	}

}
