/*
 * Handles the negative button of ActionErrorDialog by finishing the activity that hosts the failed
 * ActionView.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.ActionView;

final class ErrorDialogExitListener implements DialogInterface.OnClickListener {
    private ActionErrorDialog owner;

    ErrorDialogExitListener(ActionErrorDialog errorDialog) {
        this.owner = errorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActionView.getActivity(this.owner.outer.view).finish();
    }
}
