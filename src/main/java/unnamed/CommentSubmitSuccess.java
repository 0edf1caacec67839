/*
 * Resets the comment input after a successful submit and shows the new comment at the top of the
 * list. The keyboard is hidden, the text cleared, the normal background restored and focus
 * dropped.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentSubmitSuccess implements Runnable
{
	private CommentSubmitTask parent;
	private CommentSubmitResult result;

	CommentSubmitSuccess(CommentSubmitTask r, CommentSubmitResult paramCommentSubmitResult)
	{
		this.parent = r;
		this.result = paramCommentSubmitResult;
	}

	@Override
	public final void run()
	{
		WeShopCommentListView.getInputManager(parent.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(parent.commentListView).getWindowToken(), 0);
		WeShopCommentListView.getCommentInput(parent.commentListView).setText("");
		WeShopCommentListView.getCommentInput(parent.commentListView).setBackgroundResource(R.drawable.input_normal);
		WeShopCommentListView.getCommentInput(parent.commentListView).clearFocus();
		// Inserted at index 0, so the newest comment shows first without reloading the list.
		WeShopCommentListView.getComments(parent.commentListView).add(0, result.comment);
		WeShopCommentListView.getCommentAdapter(parent.commentListView).notifyDataSetChanged();
	}
}
