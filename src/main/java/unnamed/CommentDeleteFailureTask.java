/*
 * Holds the delete task and its PageResult, so that once on the UI thread it can reach the view
 * and activity through parent.parent.adapter.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

/**
 * Runs on the UI thread
 *
 */
final class CommentDeleteFailureTask implements Runnable {
	private CommentDeleteTask parent;
	private PageResult result;
	
	CommentDeleteFailureTask(CommentDeleteTask parent, PageResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		// Shows the server's message for a delete request that reported failure.
		WeShopCommentListView.showMessage(
				this.parent.parent.adapter.view, this.parent.parent.adapter.activity, this.result.message);
	}
}
