package unnamed;

import android.app.AlertDialog;
import android.view.View;

/** The log out row: asks first, then LogoutDialogListener ends the session on the server. */
final class LogoutHolder implements View.OnClickListener {
    final OptionListAdapter owner;

    LogoutHolder(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(cn.zhui.client3769971.R.string.logout_confirm)
                .setPositiveButton(2131165221, new LogoutDialogListener(this)).setNegativeButton(2131165222, null).show();
    }
}
