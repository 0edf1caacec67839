/*
 * A dialog button listener that closes its dialog whichever button was pressed. It is built with
 * the HtmlChromeClient that raised the alert.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes a page's alert. */
final class AlertDismissListener implements DialogInterface.OnClickListener {
    private HtmlChromeClient parent;

    AlertDismissListener(HtmlChromeClient htmlChromeClient) {
        this.parent = htmlChromeClient;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
