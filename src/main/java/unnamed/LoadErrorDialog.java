/*
 * Reports a failed main content load with the exception's message and two buttons. Retry restarts
 * the load through LoadRetryListener and exit goes to LoadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

public final class LoadErrorDialog implements Runnable {
    final main activity;
    private Exception error;

    public LoadErrorDialog(main activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.appname)
                .setMessage(this.error.getMessage())
                .setPositiveButton(R.string.retry, new LoadRetryListener(this))
                .setNegativeButton(R.string.exit, new LoadCancelListener(this)).show();
    }
}
