/*
 * Moves from the image dialog to the full image viewer. The dialog's source id goes in the
 * SourceID extra, the viewer starts, and the dialog activity finishes, so back does not return to
 * it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.ImageViewDialogActivity;
import cn.zhui.client3769971.ImageViewerActivity;

public final class OpenViewerListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;

	public OpenViewerListener(ImageViewDialogActivity imageViewDialogActivity) {
		activity = imageViewDialogActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID",
				ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
