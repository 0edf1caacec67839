/*
 * A tap shows a confirm dialog with the app's icon and name. The positive button goes to
 * ExitAppDialogListener and the negative one to ExitCancelListener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;

/** The toolbar's exit: asks as the floating button does when there is no page to go back to. */
final class HtmlExitClickListener implements View.OnClickListener {
    HtmlModeSetupTask setupTask;

    HtmlExitClickListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.setupTask = htmlModeSetupTask;
    }

    @Override
    public final void onClick(View view) {
        // A new HtmlDragListener is made on each tap, over the same setup task, for the cancel
        // button to use.
        HtmlDragListener floating = new HtmlDragListener(setupTask);
        new android.app.AlertDialog.Builder(setupTask.host.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.exit_confirm)
                .setPositiveButton(R.string.forward, new ExitAppDialogListener(this)).setNegativeButton(R.string.cancel, new ExitCancelListener(floating)).show();
    }
}
