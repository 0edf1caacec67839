package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

/**
 * Shows an update notice. The notice id and date are recorded only when the positive button is
 * pressed.
 */
public final class UpdateNoticeRunnable implements Runnable {
    final main activity;
    final String url;
    private String message;
    final String notifyId;
    final String checkDate;

    public UpdateNoticeRunnable(main activity, String url, String message, String id, String date) {
        this.activity = activity;
        this.url = url;
        this.message = message;
        this.notifyId = id;
        this.checkDate = date;
    }

    @Override
    public final void run() {
        String confirmText = activity.getString(R.string.notice_open);
        String cancelText = activity.getString(R.string.notice_later);
        // An empty URL means there is nothing to open, so both buttons get different labels. A
        // null URL throws here.
        if (url.equals("")) {
            confirmText = activity.getString(R.string.notice_ok);
            cancelText = activity.getString(R.string.notice_close);
        }
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notice_title).setMessage(message)
                .setPositiveButton(confirmText, new UpdateConfirmListener(this))
                .setNegativeButton(cancelText, new DownloadCancelListener(this)).show();
    }
}
