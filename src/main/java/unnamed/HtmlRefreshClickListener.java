package unnamed;

import android.view.View;

/** The floating refresh button: loads the page again. */
final class HtmlRefreshClickListener implements View.OnClickListener {
    private HtmlModeSetupTask owner;

    HtmlRefreshClickListener(HtmlModeSetupTask htmlModeSetupTask) {
        this.owner = htmlModeSetupTask;
    }

    @Override
    public final void onClick(View view) {
        owner.host.activity.webView.reload();
    }
}
