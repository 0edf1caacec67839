/*
 * Shows a toast when the update check threw.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;

/** The check could not be made: says so. */
final class UpdateErrorRunnable implements Runnable {
    private UpdateCheckTask task;
    private Exception error;

    UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        // The exception's message is appended straight after the update_error string, with nothing
        // in between.
        Toast.makeText(task.parent.owner.activity, task.parent.owner.activity.getString(R.string.update_error) + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
