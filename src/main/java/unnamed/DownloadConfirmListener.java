package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands a confirmed download to the system, which fetches the file. */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    private DownloadPromptListener owner;
    private String url;

    DownloadConfirmListener(DownloadPromptListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
