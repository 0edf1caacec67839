/*
 * Posted to the UI handler when the approval response reports no success, it hides the progress
 * dialog and shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentApprovalFailureTask implements Runnable {
	private CommentApprovalRequestTask parent;
	private PageResult result;
	
	CommentApprovalFailureTask(CommentApprovalRequestTask parent, PageResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		/*
		 *  hide the dialog
		 */
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
		
		/*
		 *  make a popup toast notification
		 */
		Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
