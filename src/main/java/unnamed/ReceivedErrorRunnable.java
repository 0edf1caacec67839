/*
 * Posted from InnerWebViewClient with the error text. It shows a long toast on the web view's
 * context that joins the web_error string, a colon and that description.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;

/** Says that the inner page failed to load, and why. */
final class ReceivedErrorRunnable implements Runnable {
    private InnerWebViewClient client;
    private String description;

    ReceivedErrorRunnable(InnerWebViewClient client, String description) {
        this.client = client;
        this.description = description;
    }

    @Override
    public final void run() {
        Toast.makeText(client.webView.context, client.webView.context.getString(R.string.web_error) + ": " + description, Toast.LENGTH_LONG).show();
    }
}
