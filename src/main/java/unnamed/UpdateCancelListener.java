package unnamed;

import android.content.DialogInterface;

/** "Later": the notice is not recorded, so it shows again at the next start. */
final class UpdateCancelListener implements DialogInterface.OnClickListener {
    UpdateCancelListener(UpdateNoticeRunnable owner) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
