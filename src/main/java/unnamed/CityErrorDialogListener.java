/*
 * Dismisses the dialog on any button, whatever "which" value arrives; the task passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the city picker's prompt. */
final class CityErrorDialogListener implements DialogInterface.OnClickListener {
    CityErrorDialogListener(CityLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
