/*
 * Button listener for the shake error dialog.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the shake's error dialog; the view can be shaken again. */
final class ShakeDialogCancelListener implements DialogInterface.OnClickListener {
    private final ShakeErrorDialogTask task;

    ShakeDialogCancelListener(ShakeErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only dismisses. The holder's busy flag is cleared by its own worker thread, not by this
        // listener.
        dialog.dismiss();
    }
}
