package unnamed;

import cn.zhui.client3769971.R;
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
		// Shows the server's status message, or the load error when no reply came. The typed text stays in the input because nothing
		// clears it here.
		WeShopCommentListView.showMessage(parent.commentListView, WeShopCommentListView.getActivity(parent.commentListView), this.result == null ? WeShopCommentListView.getActivity(parent.commentListView).getString(R.string.load_error) : this.result.status.message);
	}
}
