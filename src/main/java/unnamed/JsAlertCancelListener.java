/*
 * The constructor discards its client; a tap calls cancel on the dialog, which also fires any
 * cancel listener set on it.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page script's alert. */
final class JsAlertCancelListener implements DialogInterface.OnClickListener {
    JsAlertCancelListener(JsAlertChromeClient client) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
