/*
 * Rather than downloading inside the web view, it starts an ACTION_VIEW intent for the download's
 * address. The user agent, disposition, type and length are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download from the site goes to the app that views its address. */
final class HtmlDownloadListener implements DownloadListener {
    private HtmlModeSetupTask owner;

    HtmlDownloadListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.owner = htmlModeSetupTask;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        owner.host.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
