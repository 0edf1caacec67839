/*
 * Dismisses the dialog only. The PayTask passed in is not kept, so nothing else changes.
 */
package unnamed;

import android.content.DialogInterface;

/** "Cancel" after the payment plugin could not start: the pay types stay for another choice. */
final class PayCancelListener implements DialogInterface.OnClickListener {
    PayCancelListener(PayTask task) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
