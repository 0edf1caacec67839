package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** Tells why the registration failed and offers to try again. */
final class RegisterRetryRunnable implements Runnable {
    private AutoRegisterTask task;

    RegisterRetryRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(task.context).setIcon(2130837672).setTitle(2131165224).setMessage(task.response != null ? task.response.status.message : task.context.getString(2131165199))
                .setPositiveButton(2131165223, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        new AutoRegisterTask(task.context).execute();
                    }
                }).show();
    }
}
