/*
 * The login counterpart of the password-change error case. The exception is logged with a "login
 * failed" prefix, and the user sees the generic load_error toast on the LoginRunnable's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;

/** Says that the log in could not reach the server. */
final class PostLoginErrorRunnable implements Runnable {
    private final LoginRunnable parent;
    private final Exception error;

    PostLoginErrorRunnable(LoginRunnable parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    public final void run() {
        ApiClient.log("login failed: " + error);
        Toast.makeText(parent.parent.parent.activity, R.string.load_error, Toast.LENGTH_SHORT).show();
    }
}
