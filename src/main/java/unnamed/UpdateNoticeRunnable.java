/*
 * Shows a notice dialog and hands the result to two listeners. UpdateConfirmListener reads url,
 * notifyId and checkDate from this object and DownloadCancelListener handles the other button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

public final class UpdateNoticeRunnable implements Runnable {
    final main activity;
    final String url;
    private String message;
    /**
     * Kept package-visible with checkDate so UpdateConfirmListener can store both when the user
     * confirms.
     */
    final String notifyId;
    final String checkDate;

    public UpdateNoticeRunnable(main activity, String paramUrl, String paramMessage, String id, String date) {
        this.activity = activity;
        this.url = paramUrl;
        this.message = paramMessage;
        this.notifyId = id;
        this.checkDate = date;
    }

    @Override
    public final void run() {
        String easyConfirmStr = activity.getString(R.string.notice_open);
        String cancelStr = activity.getString(R.string.notice_later);
        // With an empty URL there is nothing to open, so the buttons read as OK and close instead
        // of open and later.
        if (url.equals("")) {
            easyConfirmStr = activity.getString(R.string.notice_ok);
            cancelStr = activity.getString(R.string.notice_close);
        }
        // The confirm listener runs for both label sets; only its URL check decides whether
        // anything opens.
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notice_title).setMessage(message)
                .setPositiveButton(easyConfirmStr, new UpdateConfirmListener(this))
                .setNegativeButton(cancelStr, new DownloadCancelListener(this)).show();
    }
}
