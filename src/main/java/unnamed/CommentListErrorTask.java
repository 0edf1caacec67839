/*
 * Runs on the UI handler after a list load throws, showing the exception's message through the
 * list view's message helper.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentListErrorTask implements Runnable {
	private CommentListLoadTask owner;
	private Exception error;
	
	CommentListErrorTask(CommentListLoadTask owner, Exception error) {
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.showMessage(owner.view, WeShopCommentListView.getActivity(owner.view), error.getMessage());
	}
}
