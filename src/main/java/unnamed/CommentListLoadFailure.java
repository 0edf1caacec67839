/*
 * Closes the comment list's progress dialog after a failed load, reaching the list view through
 * the filter task it was given.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentListLoadFailure implements Runnable
{
	private CommentSelfFilterTask loader;

	CommentListLoadFailure(CommentSelfFilterTask r)
	{
		this.loader = r;
	}

	@Override
	public final void run()
	{
		WeShopCommentListView.getProgressDialog(loader.commentListView).dismiss();
	}
}
