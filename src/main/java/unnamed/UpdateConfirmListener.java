/*
 * Handles the positive button of the notice dialog. It records the notice as seen and opens its
 * link if it has one.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3769971.main;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private UpdateNoticeRunnable owner;

    UpdateConfirmListener(UpdateNoticeRunnable updateNoticeRunnable) {
        this.owner = updateNoticeRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Saves the notice id and check date under NotifyLastID and NotifyLastCheckDate before any
        // link is opened.
        main.getPrefs(this.owner.activity).put("NotifyLastID", this.owner.notifyId);
        main.getPrefs(this.owner.activity).put("NotifyLastCheckDate", this.owner.checkDate);
        // An empty URL means the notice has no link, so the click only records it; otherwise the
        // URL opens through an ACTION_VIEW intent.
        if (!this.owner.url.equals("")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.owner.url));
            this.owner.activity.startActivity(intent);
        }
    }
}
