/*
 * Asks for confirmation before closing the whole app: a tap builds an alert on the adapter's
 * activity, and its forward button calls MyApplication.instance.exitAll.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.MyApplication;

/** The exit row: after the confirm, every open screen closes. */
final class ExitClickListener implements View.OnClickListener {
    private OptionListAdapter owner;

    ExitClickListener(OptionListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The dialog needs the adapter's activity as its context; the cancel button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.exit_confirm)
                .setPositiveButton(R.string.forward, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // exitAll is reached only after the user confirms.
                        MyApplication.instance.exitAll();
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }
}
