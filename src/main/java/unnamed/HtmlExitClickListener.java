package unnamed;

import android.view.View;

/** The toolbar's exit: asks as the floating button does when there is no page to go back to. */
final class HtmlExitClickListener implements View.OnClickListener {
    HtmlModeSetupTask setupTask;

    HtmlExitClickListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.setupTask = htmlModeSetupTask;
    }

    @Override
    public final void onClick(View view) {
        HtmlDragListener floating = new HtmlDragListener(setupTask);
        new android.app.AlertDialog.Builder(setupTask.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375)
                .setPositiveButton(2131165221, new ExitAppDialogListener(this)).setNegativeButton(2131165222, new ExitCancelListener(floating)).show();
    }
}
