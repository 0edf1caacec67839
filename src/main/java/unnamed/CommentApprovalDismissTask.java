/*
 * Runs on the UI handler after a failed approval request and only dismisses the comment list's
 * progress dialog.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentApprovalDismissTask implements Runnable {
	private CommentApprovalRequestTask parent;
	
	CommentApprovalDismissTask(CommentApprovalRequestTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
	}
}
