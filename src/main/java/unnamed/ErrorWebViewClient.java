/*
 * WebView client for the image viewer that reports load errors to the user as a long toast. The
 * toast joins the web_error string with the description the WebView supplies.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.ImageViewerActivity;

public final class ErrorWebViewClient extends WebViewClient {
	private ImageViewerActivity activity;

	public ErrorWebViewClient(ImageViewerActivity imageViewerActivity) {
		activity = imageViewerActivity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(
				activity,
				activity.getString(R.string.web_error) + ": " + description,
				Toast.LENGTH_LONG).show();

	}

	/**
	 * This only defers to the base class; nothing extra happens when a page finishes.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
