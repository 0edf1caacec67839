/*
 * Wraps the static WeShopCommentListView.reloadComments in a Runnable, so a reload of the given
 * view can be posted to a handler or run on a thread.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

/**
 * Behaves exactly like CommentListReloadTask and reloads the comment list when run.
 */
public final class CommentEmptyListReloadTask implements Runnable
{
	private WeShopCommentListView commentListView;

	public CommentEmptyListReloadTask(WeShopCommentListView paramWeShopCommentListView)
	{
		this.commentListView = paramWeShopCommentListView;
	}

	@Override
	public final void run()
	{
		WeShopCommentListView.reloadComments(commentListView);
	}
}
