package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.main;

/**
 * Shows a content load error with retry and cancel buttons. It builds a dialog, so it must run on
 * the UI thread.
 */
public final class LoadErrorDialog implements Runnable {
    final main activity;
    private Exception error;

    public LoadErrorDialog(main activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224)
                .setMessage(this.error.getMessage())
                .setPositiveButton(2131165223, new LoadRetryListener(this))
                .setNegativeButton(2131165275, new LoadCancelListener(this)).show();
    }
}
