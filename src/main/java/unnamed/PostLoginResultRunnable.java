/*
 * Toasts the status message of the refused LoginResult, on the activity reached through the
 * LoginRunnable parent chain.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the server refused the log in. */
final class PostLoginResultRunnable implements Runnable {
    private final LoginRunnable parent;
    private final LoginResult result;

    PostLoginResultRunnable(LoginRunnable parent, LoginResult result) {
        this.parent = parent;
        this.result = result;
    }

    public final void run() {
        Toast.makeText(parent.parent.parent.activity, result.status.message, Toast.LENGTH_SHORT).show();
    }
}
