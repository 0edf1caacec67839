/*
 * Removes a deleted comment once its fade-out ends, refreshes the comment list, and switches to
 * the empty-state view when no comments remain. Start and repeat events are ignored. The fade-out
 * runnable also calls onAnimationEnd directly when the row has no visible child.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

final class CommentFadeOutListener implements Animation.AnimationListener
{
	private CommentFadeOutRunnable parent;
	
	CommentFadeOutListener(CommentFadeOutRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}
	
	@Override
	public final void onAnimationEnd(Animation animation)
	{
		// The comment is reached through the fade-out and delete runnables, and remove(Object)
		// drops its first equal entry from the shared list.
		parent.parent.reply.adapter.comments.remove(parent.parent.reply.comment); 
		WeShopDetailPageView.getCommentAdapter(parent.parent.reply.adapter.detailView).notifyDataSetChanged();
		
		//假如删除之后数据为空，则直接显示无内容的提示信息
		if (parent.parent.reply.adapter.comments.size() <= 0)
		{
			// The container is hidden before the empty layout is shown, so only one of the two is
			// visible.
			WeShopDetailPageView.getCommentContainer(parent.parent.reply.adapter.detailView).setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyLayout(parent.parent.reply.adapter.detailView).setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyText(parent.parent.reply.adapter.detailView).setText(R.string.shopdetail_comment_empty);
		}
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
