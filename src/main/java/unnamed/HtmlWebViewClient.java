/*
 * Installed on the site's web view by the setup task. It writes the host activity's pageTitle and
 * shows or hides its notice view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.zhui.client3769971.HtmlModeActivity;
import cn.zhui.client3769971.R;

/** Keeps the site's pages in place, lets images in when a page is done, and shows load errors. */
final class HtmlWebViewClient extends WebViewClient {
    private HtmlModeSetupTask owner;

    HtmlWebViewClient(HtmlModeSetupTask htmlModeSetupTask) {
        this.owner = htmlModeSetupTask;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every link itself instead of handing it to
        // another app.
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Images are unblocked once the page is done, so they fill in after the text. pageTitle
        // falls back to an empty string when the page has no title.
        view.getSettings().setBlockNetworkImage(false);
        owner.host.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
        HtmlModeActivity.getNoticeView(owner.host.activity).setVisibility(View.GONE);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        TextView notice = (TextView) HtmlModeActivity.getNoticeView(owner.host.activity);
        // The notice shows the load-error text followed by the description. The next page that
        // finishes hides it again.
        notice.setText(owner.host.activity.getString(R.string.load_error) + "：" + description);
        notice.setVisibility(View.VISIBLE);
    }
}
