/*
 * Keeps the setup task only to reach its host activity's web view.
 */
package unnamed;

import android.view.View;

/** The floating refresh button: loads the page again. */
final class HtmlRefreshClickListener implements View.OnClickListener {
    HtmlModeSetupTask setupTask;

    HtmlRefreshClickListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.setupTask = htmlModeSetupTask;
    }

    @Override
    public final void onClick(View view) {
        setupTask.host.activity.webView.reload();
    }
}
