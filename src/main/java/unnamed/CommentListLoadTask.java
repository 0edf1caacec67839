/*
 * Loads one page of the comment list for the view's current page and stores the result on the
 * view. Action type 222 fetches the reply list and any other type fetches the comment list, 20
 * entries per page. A refused page posts a failure task and an exception posts an error task, both
 * to the UI handler. A successful page sets the current page, page count and last-page flag, then
 * asks the view to update its comments.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

public final class CommentListLoadTask implements Runnable {
    final WeShopCommentListView view;

    public CommentListLoadTask(WeShopCommentListView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Sets the flag first. This method clears it when the page is refused or an exception is thrown.
        WeShopCommentListView.setLoading(this.view, true);

        try {
            if (WeShopCommentListView.getActionItem(this.view).type == 222) {
                WeShopCommentListView.setPageResult(this.view, ApiClient.getReplyList(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView.getCurrentPage(this.view), 20));
            } else {
                WeShopCommentListView.setPageResult(this.view, ApiClient.getCommentList(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, WeShopCommentListView.getCurrentPage(this.view), 20));
            }
            
            if (!WeShopCommentListView.getPageResult(this.view).status.success) {
            	WeShopCommentListView.setLoading(this.view, false);
            	WeShopCommentListView.getUiHandler(this.view).post(new CommentListFailureTask(this));
            } else {
                // The page number and page count come from the server's page info, not from the
                // request.
                WeShopCommentListView.setCurrentPage(this.view, WeShopCommentListView.getPageResult(this.view).pageInfo.currentPage);
                WeShopCommentListView.setPageCount(this.view, WeShopCommentListView.getPageResult(this.view).pageInfo.pageCount);
                
                // Last page when the numbers match, e.g. page 3 of 3; page 2 of 3 leaves more to
                // load.
                if (WeShopCommentListView.getCurrentPage(this.view) == WeShopCommentListView.getPageCount(this.view)) {
                    WeShopCommentListView.getListView(this.view).isLastPage = true;
                } else {
                    WeShopCommentListView.getListView(this.view).isLastPage = false;
                }
                
                // The loading flag stays set on this path; CommentListPopulateTask clears it at
                // its end.
                WeShopCommentListView.updateComments(this.view);
            }
        } catch (Exception e) {
            WeShopCommentListView.setLoading(this.view, false);
            WeShopCommentListView.getUiHandler(this.view).post(new CommentListErrorTask(this, e));
        }
    }
}
