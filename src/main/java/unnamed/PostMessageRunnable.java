/*
 * Shows the message handed over by ChangePasswordRunnable as a short toast, on the activity
 * reached through that runnable.
 */
package unnamed;

import android.widget.Toast;

/** Shows the server's answer to the password change. */
final class PostMessageRunnable implements Runnable {
    private final ChangePasswordRunnable parent;
    private final String message;

    PostMessageRunnable(ChangePasswordRunnable parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(parent.parent.parent.activity, message, Toast.LENGTH_SHORT).show();
    }
}
