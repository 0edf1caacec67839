/*
 * Loads the HTML from getHtml into the content web view with an empty base URL, after blocking
 * network images; any exception thrown on the way is ignored.
 */
package unnamed;

import cn.zhui.client3769971.view.ContentShowView;

public final class ContentLoadRunnable implements Runnable {
	private ContentShowView contentShowView;

	public ContentLoadRunnable(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void run() {

		try {
			// Set before loadDataWithBaseURL so the setting already applies to this load.
			this.contentShowView.webView.getSettings()
					.setBlockNetworkImage(true);

			ApiClient.logDebug("ZhuiDebug", "ReadyLoadData");
			this.contentShowView.webView.loadDataWithBaseURL("",
					this.contentShowView.getHtml(), "text/html", "utf-8", "");
			ApiClient.logDebug("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {

		}

	}
}
