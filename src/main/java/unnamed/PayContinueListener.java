/*
 * Closes the dialog, then starts the plugin again with the order info kept in the activity's pay
 * response, null provider ids and mode "00". The returned code is discarded.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.PaylistActivity;

/** "Continue" after the payment plugin could not start: tries to start it again. */
final class PayContinueListener implements DialogInterface.OnClickListener {
    private PayTask task;

    PayContinueListener(PayTask task) {
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PayStatusChecker.startPay(task.activity, null, null, PaylistActivity.getPayResponse(task.activity).orderInfo, "00");
    }
}
