/*
 * Copies the inner page's OrgTitle into the hosting screen's title. When OrgTitle equals the empty
 * string, the screen keeps its current title.
 */
package unnamed;

/** Gives the screen the title of the inner page once it is loaded. */
final class PageFinishedRunnable implements Runnable {
    private InnerWebViewClient client;

    PageFinishedRunnable(InnerWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (!client.webView.OrgTitle.equals("")) {
            client.webView.context.setTitle(client.webView.OrgTitle);
        }
    }
}
