/*
 * Intercepts WebView downloads and asks the user to confirm before anything happens. Confirming
 * hands the download URL to DownloadConfirmListener and cancelling goes to DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

public final class DownloadPromptListener implements DownloadListener {
    final main activity;

    public DownloadPromptListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The user agent, content disposition, MIME type and length are ignored; only the URL
        // reaches the confirm handler.
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.confirmdownload).setPositiveButton(R.string.forward, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
