/*
 * Shows the server's status message as a toast when no update is offered.
 */
package unnamed;

import android.widget.Toast;

/** No newer version (or the server refused): shows the server's message. */
final class UpdateFailureRunnable implements Runnable {
    private UpdateCheckTask task;
    private UpdateResponse response;

    UpdateFailureRunnable(UpdateCheckTask task, UpdateResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        // The message is shown exactly as the server sent it.
        Toast.makeText(task.parent.owner.activity, response.status.message, Toast.LENGTH_SHORT).show();
    }
}
