/*
 * Both the constructor argument and the click are ignored; the dialog closes through AlertDialog's
 * own button handling.
 */
package unnamed;

import android.content.DialogInterface;

/** Leaves the account as it is; the dialog closes. */
final class LoginPromptNegativeClickListener implements DialogInterface.OnClickListener {
    LoginPromptNegativeClickListener(AccountDialogClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
