/*
 * After comments load, closes the progress dialog and sets the self-only button to the on or off
 * image to match the current self-only flag. It then tells the comment adapter its data changed.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentListLoadSuccess implements Runnable
{
	private CommentSelfFilterTask loader;

	CommentListLoadSuccess(CommentSelfFilterTask r)
	{
		this.loader = r;
	}

	@Override
	public final void run()
	{
		WeShopCommentListView.getProgressDialog(loader.commentListView).dismiss();
		if (WeShopCommentListView.isSelfOnly(loader.commentListView))
			WeShopCommentListView.getSelfButton(loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loader.commentListView).getResources().getDrawable(R.drawable.comment_self_on));
		else
			WeShopCommentListView.getSelfButton(loader.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loader.commentListView).getResources().getDrawable(R.drawable.comment_self_off));
		// Runs last, so the list redraws with the loaded data and the updated button.
		WeShopCommentListView.getCommentAdapter(loader.commentListView).notifyDataSetChanged();
	}
}
