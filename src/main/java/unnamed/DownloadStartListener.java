/*
 * Handles web view download requests by asking the user whether to download; confirming hands the
 * URL to whichever app handles an ACTION_VIEW intent, and ignoring does nothing. The constructor's
 * web view argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.InnerWebView;

public final class DownloadStartListener implements DownloadListener {

	public DownloadStartListener(InnerWebView innerWebView) {
		super();
	}

	@Override
	public void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Both the dialog and the later startActivity use MyApplication.currentActivity rather
		// than a context tied to the web view.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.famiconpipe)
				.setTitle(R.string.alert_dialog)
				.setMessage(R.string.downloadquest)
				.setPositiveButton(R.string.buttondownload,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The MIME type, user agent, disposition and length are not used;
								// the system picks the handler from the URL alone.
								Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse(url));
								MyApplication.currentActivity.startActivity(intent);
							}

						})
				.setNegativeButton(R.string.buttonignore,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								return;
							}
						}).show();
	}
}
