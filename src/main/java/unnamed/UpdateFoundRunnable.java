/*
 * Shows a dialog offering the newer version with the server's message. "Update now" opens the
 * download address in a viewing app.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3769971.R;

/** Offers the newer version; its button opens the download address, a relative one on the server. */
final class UpdateFoundRunnable implements Runnable {
    private UpdateCheckTask task;
    private String message;
    private String downloadUrl;

    UpdateFoundRunnable(UpdateCheckTask task, String message, String downloadUrl) {
        this.task = task;
        this.message = message;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(task.parent.owner.activity).setIcon(R.drawable.icon).setTitle(R.string.update_title).setMessage(message)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The relative address is made absolute by ApiClient.buildImageUrl, the
                        // same helper used for pictures, and then handed to whatever app handles
                        // ACTION_VIEW for it.
                        task.parent.owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ApiClient.buildImageUrl(task.parent.owner.activity, downloadUrl, 0))));
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
