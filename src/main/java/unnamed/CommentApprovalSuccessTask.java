/*
 * Applies a successful approval: it dismisses the progress dialog, adds one to the comment's
 * approval count, rewrites the row's count text and shows the server message as a toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopCommentListView;

/**
 * Executes on the UI thread
 *
 */
final class CommentApprovalSuccessTask implements Runnable {
	private CommentApprovalRequestTask parent;
	private PageResult result;
	
	CommentApprovalSuccessTask(CommentApprovalRequestTask parent, PageResult result) {
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run() {
		WeShopCommentListView.getProgressDialog(this.parent.parent.adapter.view).dismiss();
		
		// The count is stored on the shared Comment, so the adapter shows it again when the row is
		// rebound; for example, 4 becomes 5.
		this.parent.parent.comment.approvalCount++;
		this.parent.parent.holder.replyView.setText(this.parent.parent.adapter.activity.getResources().getString(R.string.weshop_comment_reply)
						+ " " + this.parent.parent.comment.approvalCount);
		
		Toast.makeText(this.parent.parent.adapter.view.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
	}
}
