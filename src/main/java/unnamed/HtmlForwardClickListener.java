/*
 * Reaches the web view through the setup task's host activity. A tap goes forward only when there
 * is a next page, otherwise nothing happens.
 */
package unnamed;

import android.view.View;

/** The toolbar's forward: the next page of the site. */
final class HtmlForwardClickListener implements View.OnClickListener {
    private HtmlModeSetupTask owner;

    HtmlForwardClickListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.owner = htmlModeSetupTask;
    }

    @Override
    public final void onClick(View view) {
        if (owner.host.activity.webView.canGoForward()) {
            owner.host.activity.webView.goForward();
        }
    }
}
