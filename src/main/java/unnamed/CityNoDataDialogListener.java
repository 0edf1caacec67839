package unnamed;

import android.content.DialogInterface;

/** Closes the city picker's prompt. */
final class CityNoDataDialogListener implements DialogInterface.OnClickListener {
    CityNoDataDialogListener(CityLoadTask task) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
