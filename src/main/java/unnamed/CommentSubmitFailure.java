package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentSubmitFailure implements Runnable
{
	private CommentSubmitTask parent;
	private CommentSubmitResult result;

	CommentSubmitFailure(CommentSubmitTask r, CommentSubmitResult paramCommentSubmitResult)
	{
		this.parent = r;
		this.result = paramCommentSubmitResult;
	}

	@Override
	public final void run()
	{
		// Shows the server's status message. The typed text stays in the input because nothing
		// clears it here.
		WeShopCommentListView.showMessage(parent.commentListView, WeShopCommentListView.getActivity(parent.commentListView), this.result.status.message);
	}
}
