/*
 * Button handler that cancels the dialog and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" or "Later": the dialog goes; nothing starts and nothing is recorded. */
final class DownloadCancelListener implements DialogInterface.OnClickListener {
    /**
     * The owner argument is not stored.
     */
    DownloadCancelListener(Object owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
