package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

/**
 * Reloads the first page of the list
 *
 */
public final class CommentListRefreshTask implements Runnable {
    private WeShopCommentListView view;
    
    public CommentListRefreshTask(WeShopCommentListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        // Always fetches replies, page 1, 20 per page, whatever the action type.
        try {
        	
        	// Invokes a remote service call
            CommentPage page = ApiClient.getReplyList(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
            
            // The shown list is cleared only after a successful fetch, so a failure leaves it as
            // it was. Exceptions are only printed. The list behind the adapter is cleared on the UI
            // thread, before the new page joins it there.
            if (page.status.success) {
                WeShopCommentListView.getUiHandler(this.view).post(new Runnable() {
                    public void run() {
                        WeShopCommentListView.getComments(view).clear();
                    }
                });
                WeShopCommentListView.setPageResult(this.view, page);
                WeShopCommentListView.updateComments(this.view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
