/*
 * Handles the retry button of ActionErrorDialog by starting the action load again.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.ActionView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
    private ActionErrorDialog owner;

    ErrorDialogRetryListener(ActionErrorDialog errorDialog) {
        this.owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Shows the progress dialog again, the same one ActionTask dismisses, then runs the view's
        // reload runnable on a new thread rather than on the dialog's thread.
        ActionView.getProgressDialog(this.owner.outer.view).show();
        new Thread(ActionView.getReloadRunnable(this.owner.outer.view)).start();
    }
}
