/*
 * Refreshes the comment list when an activity returns with result code 222. The request code and
 * the returned intent are ignored, as are all other result codes.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultListener
{
	private WeShopCommentListView commentListView;

	public CommentResultListener(WeShopCommentListView paramWeShopCommentListView)
	{
		this.commentListView = paramWeShopCommentListView;
	}

	@Override
	public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
	{
		if (paramInt2 == 222){
			WeShopCommentListView.refreshComments(commentListView);
		}
	}
}
