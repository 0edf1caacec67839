/*
 * Closes the check dialog held by the PayCheckTask first. It then shows the not-paid message
 * through ActionHelper with the listener's activity.
 */
package unnamed;

import cn.zhui.client3769971.R;

/** No payment is confirmed for the orders (none yet, or the check failed): the question closes and the user is told. */
final class PayCheckFailRunnable implements Runnable {
    private PayCheckTask task;

    PayCheckFailRunnable(PayCheckTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.dialog.dismiss();
        ActionHelper.showError(this.task.listener.activity, this.task.listener.activity.getString(R.string.pay_not_paid), null);
    }
}
