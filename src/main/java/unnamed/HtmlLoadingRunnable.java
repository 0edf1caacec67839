/*
 * Loads a post's detail page and renders it into the detail view, guarded by a loading flag on the
 * view. The fetched page data is stored on the view first. A failed server result is handed to
 * PostResultRunnable through the view's handler. Any exception clears the flag, dismisses the
 * progress dialog and posts a LoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client3769971.view.WeiboDetailPageView;

/**
 * 详情页加载HTML
 *
 */
public final class HtmlLoadingRunnable implements Runnable {
	final WeiboDetailPageView detailView;
	
	public HtmlLoadingRunnable(WeiboDetailPageView detailView) {
		this.detailView = detailView;
	}

	@Override
	public final void run() {
		// While a load is running, this run does nothing, so repeated posts don't start parallel
		// requests.
		if(!this.detailView.isLoading(this.detailView)){
			this.detailView.setLoading(this.detailView,true);
			ApiClient.logDebug("ZhuiDebug","StartLoadingHtml");
			try {
				// Source id, title and action parameter all come from the view's current
				// ActionItem.
				this.detailView.setPageData(this.detailView,ApiClient.loadPostDetail(
						this.detailView.getActivity(this.detailView),
						detailView.getActionItem(detailView).sourceId,
						detailView.getActionItem(detailView).title,
						"",
						detailView.getActionItem(detailView).actionParam,
						1,
						0,"","",200,
						detailView.getActionItem(detailView),true));
				ApiClient.logDebug("ZhuiDebug","EndLoadingHtml");
				if(detailView.getPageData(detailView).result.success == false){
					final PageResult result = detailView.getPageData(detailView).result;
					detailView.getHandler(detailView).post(new PostResultRunnable(this,result));
				}else{
					// On success the content is rendered first; only then are the flag cleared and
					// the dialog closed.
					detailView.renderPage(detailView,detailView.getActivity(detailView),detailView.getPageData(detailView).page.content);
					detailView.setLoading(detailView,false);
					detailView.getProgressDialog(detailView).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				detailView.setLoading(detailView,false);
				detailView.getProgressDialog(detailView).dismiss();
				detailView.getHandler(detailView).post(new LoadErrorRunnable(this,e));
			}
		}
	}
}
