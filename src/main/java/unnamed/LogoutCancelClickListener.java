package unnamed;

import android.content.DialogInterface;

/** Leaves the account as it is; the dialog closes. */
final class LogoutCancelClickListener implements DialogInterface.OnClickListener {
    LogoutCancelClickListener(AccountDialogClickListener listener) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
