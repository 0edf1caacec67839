/*
 * Performs the delete for CommentDeleteClickListener. It sends the comment's id through
 * ApiClient.deleteComment and picks between CommentDeleteFailureTask and
 * CommentRemoveAnimationTask by the returned success flag.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentDeleteTask implements Runnable {
	// reference to the encapsulating listener
	final CommentDeleteClickListener parent;

	CommentDeleteTask(CommentDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			// Runs off the UI thread, and both outcomes are posted to the UI handler. A false
			// result shows its message; success starts the fade before removal.
			PageResult r = ApiClient.deleteComment(
					this.parent.adapter.activity, this.parent.comment.commentId);

			if (r.success == false) {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentDeleteFailureTask(this, r));
			} 
			else {
				// The animation task gets this task, through which it can reach the listener's
				// adapter, comment and position.
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentRemoveAnimationTask(this));
			}
		} 
		catch (Exception e) {
			// Exceptions are only printed, and no message is shown.
			e.printStackTrace();
		}
	}
}
