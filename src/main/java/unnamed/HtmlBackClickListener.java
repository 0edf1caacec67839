/*
 * Reaches the web view through the setup task's host activity. A tap goes back only when the view
 * has history, so on the first page nothing happens.
 */
package unnamed;

import android.view.View;

/** The toolbar's back: the previous page of the site. */
final class HtmlBackClickListener implements View.OnClickListener {
    private HtmlModeSetupTask owner;

    HtmlBackClickListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.owner = htmlModeSetupTask;
    }

    @Override
    public final void onClick(View view) {
        if (owner.host.activity.webView.canGoBack()) {
            owner.host.activity.webView.goBack();
        }
    }
}
