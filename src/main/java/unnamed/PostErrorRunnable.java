/*
 * Logs the exception through ApiClient.log, then shows only the generic load_error toast, not the
 * exception text. The activity is reached through the parent chain of ChangePasswordRunnable.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;

/** Says that the password change could not reach the server. */
final class PostErrorRunnable implements Runnable {
    private final ChangePasswordRunnable parent;
    private final Exception error;

    PostErrorRunnable(ChangePasswordRunnable parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    public final void run() {
        ApiClient.log("password change failed: " + error);
        Toast.makeText(parent.parent.parent.activity, R.string.load_error, Toast.LENGTH_SHORT).show();
    }
}
