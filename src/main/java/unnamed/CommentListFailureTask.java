/*
 * Posted by CommentListLoadTask after a failed load. It reads the message from the view's stored
 * page result when it runs, not when it was posted.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentListFailureTask implements Runnable {
	private CommentListLoadTask owner;
	
	CommentListFailureTask(CommentListLoadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		// Shows the status message of the failed page result that the load task stored.
		WeShopCommentListView.showMessage(owner.view, WeShopCommentListView.getActivity(owner.view), WeShopCommentListView.getPageResult(owner.view).status.message);
	}
}
