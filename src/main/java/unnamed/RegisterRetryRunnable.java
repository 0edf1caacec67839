/*
 * Runs after a failed auto-registration and shows a dialog with the reason. Its only button starts
 * a new registration attempt.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3769971.R;

/** Tells why the registration failed and offers to try again. */
final class RegisterRetryRunnable implements Runnable {
    private AutoRegisterTask task;

    RegisterRetryRunnable(AutoRegisterTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // The server's status message is shown when a response arrived. Without a response (for
        // example, a network failure) the generic load error string is used.
        new AlertDialog.Builder(task.context).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(task.response != null ? task.response.status.message : task.context.getString(R.string.load_error))
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each retry builds a fresh AutoRegisterTask on the same context rather
                        // than rerunning the one that failed.
                        new AutoRegisterTask(task.context).execute();
                    }
                }).show();
    }
}
