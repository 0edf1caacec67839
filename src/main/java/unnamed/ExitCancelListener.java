/*
 * Handles the negative button of the exit question by dismissing the dialog and nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/** Stays in the site: closes the exit question. */
final class ExitCancelListener implements DialogInterface.OnClickListener {
    private HtmlDragListener parent;

    ExitCancelListener(HtmlDragListener htmlDragListener) {
        this.parent = htmlDragListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing leaves the current screen as it was.
        dialog.dismiss();
    }
}
