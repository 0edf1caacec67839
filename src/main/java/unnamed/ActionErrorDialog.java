/*
 * Shows a failed action load as a dialog with the exception's message, icon and app name. Retry
 * reloads the action and the other button closes the activity. ActionTask posts it to the view's
 * handler when fetching throws.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

final class ActionErrorDialog implements Runnable {
    final ActionTask outer;
    private Exception error;

    ActionErrorDialog(ActionTask actionTask, Exception error) {
        this.outer = actionTask;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(ActionView.getActivity(this.outer.view)).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this)).setNegativeButton(R.string.ok, new ErrorDialogExitListener(this)).show();
            // Marks the view as loaded once the dialog is up, even though no content arrived, so
            // the loading state does not stay set.
            ActionView.setLoaded(this.outer.view, true);
        } catch (Exception e) {
        }
    }
}
