/*
 * Deletes one comment through the API, then posts a result back through the detail view's UI
 * handler. A failed result shows the server's message, and a success fades the row out. A thrown
 * exception is only printed, so the user sees nothing.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

final class CommentDeleteRunnable implements Runnable
{
	/**
	 * Package-visible because the error and fade-out runnables reach the adapter, comment and
	 * position through it.
	 */
	final CommentDeleteListener reply;
	
	CommentDeleteRunnable(CommentDeleteListener reply)
	{
		this.reply = reply;
	}
	
	@Override
	public final void run()
	{
		try
		{
			PageResult result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(reply.adapter.detailView), reply.comment.commentId);
			if (!result.success)
			{
				WeShopDetailPageView.getUiHandler(reply.adapter.detailView).post(new CommentErrorRunnable(this, result));
			}
			else
			{
				WeShopDetailPageView.getUiHandler(reply.adapter.detailView).post(new CommentFadeOutRunnable(this));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
