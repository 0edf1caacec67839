/*
 * Asks for confirmation before any download the web view starts, showing the dialog over
 * MyApplication.currentActivity. Confirming hands the URL to DownloadConfirmListener, and
 * cancelling goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleDownloadStartListener implements DownloadListener
{
	public ModuleDownloadStartListener(final ModulePageView moduleView) { }
	
	@Override
	public final void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype, final long contentLength)
	{
		// Of the download details, only the URL is passed on to the confirm listener.
		new AlertDialog.Builder(MyApplication.currentActivity)
		.setIcon(R.drawable.icon)
		.setTitle(R.string.appname)
		.setMessage(R.string.confirmdownload)
		.setPositiveButton(R.string.forward, new DownloadConfirmListener(this, url))
		.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
