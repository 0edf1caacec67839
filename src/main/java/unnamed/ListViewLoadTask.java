/*
 * Background fetch of one page of list data, 20 items per request, for the MListView's current
 * page. The result is stored on the list view; paging state is updated and a UI update posted only
 * when the request succeeds with items. Failures post LoadFailureToast and exceptions post
 * LoadErrorToast.
 */
package unnamed;

import cn.zhui.client3769971.view.MListView;

// 初始化加载任务
public final class ListViewLoadTask implements Runnable {
	final MListView listView;

	public ListViewLoadTask(MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		try {
			MListView.setResult(this.listView, ApiClient.getListData(MListView.getActivity(this.listView),
					MListView.getListMenu(this.listView).sourceId, MListView
					.getCurrentPage(this.listView), 20));
			if (!MListView.getResult(this.listView).status.success) {
				MListView.getUiHandler(this.listView).post(new LoadFailureToast(this));
			} else{
				// A successful but empty page posts nothing, so the list keeps what it already
				// shows.
				if(MListView.getResult(this.listView).items.size()>0){
			if (MListView.getResult(this.listView).pageInfo != null) {
				MListView.setCurrentPage(this.listView, MListView.getResult(this.listView).pageInfo.currentPage);
				MListView.setPageCount(this.listView, MListView.getResult(this.listView).pageInfo.pageCount);
				// isLastPage is true only when the returned current page equals the page count,
				// e.g. page 3 of 3.
				if (MListView.getCurrentPage(this.listView) == MListView.getPageCount(this.listView)){
					MListView.getListView(this.listView).isLastPage = true;
				}
				else{
					MListView.getListView(this.listView).isLastPage = false;
				}
			}
			// 依然调用Handler来实现UI更新
			MListView.postUpdate(this.listView);
			} 
		      }
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getUiHandler(this.listView).post(new LoadErrorToast(this, e));
		}
	}
}
