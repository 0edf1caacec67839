/*
 * Background load of one content page: unless a load is running, it marks loading, fetches the
 * page through ApiClient.getContentShow with the current settings, then posts
 * ContentLoadedRunnable or shows an action dialog built from the failure status. Exceptions clear
 * loading, dismiss the progress dialog and post ContentLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client3769971.view.ContentShowView;

public final class ContentLoadTask implements Runnable {
	final ContentShowView contentShowView;

	public ContentLoadTask(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public void run() {

		try {
			// A second trigger while loading is true does nothing, so repeated taps start no
			// second fetch.
			if (contentShowView.loading) {

			} else {
				ApiClient.logDebug("ZhuiDebug",
						"screenwidth" + contentShowView.screenwidth + ":");
				contentShowView.loading = true;
				// Page 1 starts a fresh webcontent buffer; later pages keep the existing one.
				if (contentShowView.CurrentPage == 1) {
					contentShowView.webcontent = new StringBuilder();
				}

				int NoOptimize = this.contentShowView.p.getInt("NoOptimize", 0);

				contentShowView.NightMode = contentShowView.p.getBoolean(
						"NightMode", false);

				contentShowView.contentshowInfo = ApiClient.getContentShow(
						contentShowView.context, contentShowView.ai.type,
						contentShowView.ai.actionId, contentShowView.url,
						contentShowView.ai.sourceId, contentShowView.CurrentPage,
						NoOptimize, contentShowView.NavID,
						contentShowView.Refresh, contentShowView.screenwidth,
						contentShowView.ai, contentShowView.Refresh == "1");
				// Refresh goes back to "0" after the request, so only the first fetch after a
				// refresh carries it.
				contentShowView.Refresh = "0";
				// Dismissed before the outcome is checked, so the progress dialog closes on
				// success and failure alike.
				contentShowView.progressDialog.dismiss();
				ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
				if (!contentShowView.contentshowInfo.status.success) {
					// 在这里可以处理错误
					contentShowView.progressDialog.dismiss();
					PageResult page = contentShowView.contentshowInfo.status;
					contentShowView.GetActionDialog(contentShowView.context,
							page);
				} else {
					contentShowView.mHandler.post(new ContentLoadedRunnable(this));
					contentShowView.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			contentShowView.loading = false;
			contentShowView.progressDialog.dismiss();
			contentShowView.mHandler.post(new ContentLoadErrorRunnable(this, e));
		}
	}
}
