package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3769971.main;

/**
 * WebView download hook. It asks the user before doing anything with the file, and only the URL is
 * passed on to the confirm button.
 */
public final class DownloadPromptListener implements DownloadListener {
    final main activity;

    public DownloadPromptListener(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, url)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
    }
}
