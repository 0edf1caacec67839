/*
 * Shows the server's failure message for a comment delete on the detail page, using the result
 * handed over by the delete runnable.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

final class CommentErrorRunnable implements Runnable
{
	private PageResult result;
	private CommentDeleteRunnable parent;
	
	CommentErrorRunnable(CommentDeleteRunnable parent, PageResult result)
	{
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		WeShopDetailPageView.showMessage(parent.reply.adapter.detailView, WeShopDetailPageView.getActivity(parent.reply.adapter.detailView), result.message);
	}
}
