/*
 * Forwards WebView load progress to the activity's window progress, multiplying the 0 to 100 value
 * by 100 to fit the 0 to 10000 range.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3769971.ImageViewerActivity;

public final class ProgressChromeClient extends WebChromeClient {
	private ImageViewerActivity activity;

	public ProgressChromeClient(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
	}
}
