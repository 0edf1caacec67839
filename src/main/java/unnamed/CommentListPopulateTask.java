/*
 * When the view is refreshing, the shared comment list is emptied before the fetched page's
 * comments are appended. Page 1 gets a new adapter over that list, set on the list view, while
 * later pages only notify the existing adapter. The loading flag is cleared in every case,
 * including when the page is empty and the adapter is left alone.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Adds the loaded comments to the list and refreshes or creates the adapter
 *
 */
public final class CommentListPopulateTask implements Runnable {
    private WeShopCommentListView view;
    
    public CommentListPopulateTask(WeShopCommentListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (WeShopCommentListView.isRefreshing(this.view)) {
            WeShopCommentListView.getComments(this.view).clear();
        }
        
        if (WeShopCommentListView.getPageResult(this.view).comments.size() > 0) {
        	
            for(Comment ctx : (ArrayList<Comment>)WeShopCommentListView.getPageResult(this.view).comments) {
                WeShopCommentListView.getComments(this.view).add(ctx);
            }
            
            // Page 2 and later reuse the adapter built for page 1, which already wraps this same
            // list.
            if (WeShopCommentListView.getCurrentPage(this.view) > 1) {
                WeShopCommentListView.getCommentAdapter(this.view).notifyDataSetChanged();
            } else {
                WeShopCommentListView.setCommentAdapter(this.view, new CommentListAdapter(this.view, WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getImageLoader(this.view), WeShopCommentListView.getComments(this.view)));
                WeShopCommentListView.getListView(this.view).setAdapter(WeShopCommentListView.getCommentAdapter(this.view));
            }
        }
        
        WeShopCommentListView.setLoading(this.view, false);
    }
}
