package unnamed;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentListLoadSuccess implements Runnable
{
	private CommentListLoader loader;

	CommentListLoadSuccess(CommentListLoader r)
	{
		this.loader = r;
	}

	@Override
	public final void run()
	{
		// Runs on the UI thread and sets the self button icon to match the filter just applied.
		// The adapter was checked for null before this was posted.
		WeShopCommentListView.getProgressDialog(loader.commentListView).dismiss();
		if (WeShopCommentListView.isSelfOnly(loader.commentListView))
			WeShopCommentListView.getSelfButton(loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loader.commentListView).getResources().getDrawable(2130837684));
		else
			WeShopCommentListView.getSelfButton(loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loader.commentListView).getResources().getDrawable(2130837683));
		WeShopCommentListView.getCommentAdapter(loader.commentListView).notifyDataSetChanged();
	}
}
