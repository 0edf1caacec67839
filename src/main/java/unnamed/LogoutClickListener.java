/*
 * A tap opens a confirmation with the app icon and name; only the positive button gets a listener,
 * built with this object, while the negative button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3769971.R;

/** The log out row: asks first, then LogoutDialogListener ends the session on the server. */
final class LogoutClickListener implements View.OnClickListener {
    /**
     * Left package-visible; LogoutDialogListener receives this listener and can reach the adapter
     * through it.
     */
    final OptionListAdapter owner;

    LogoutClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.forward, new LogoutDialogListener(this)).setNegativeButton(R.string.cancel, null).show();
    }
}
