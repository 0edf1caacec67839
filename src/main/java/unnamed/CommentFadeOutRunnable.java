package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3769971.view.WeShopDetailPageView;

final class CommentFadeOutRunnable implements Runnable
{
	final CommentDeleteRunnable parent;
	
	CommentFadeOutRunnable(CommentDeleteRunnable parent) 
	{ 
		this.parent = parent; 
	}
	
	@Override
	public final void run()
	{
		// A 500 ms fade from opaque to transparent; the comment is removed when it ends.
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0);
		fadeOut.setDuration(500);
		CommentFadeOutListener listener = new CommentFadeOutListener(this);
		fadeOut.setAnimationListener(listener);
		
		// The child index is the position minus the first visible one, e.g. position 7 with 5
		// first visible is child 2. A row scrolled off screen has no child, so the comment is
		// removed at once.
		View view = WeShopDetailPageView.getCommentListView(parent.reply.adapter.detailView).getChildAt(parent.reply.position - WeShopDetailPageView.getCommentListView(parent.reply.adapter.detailView).getFirstVisiblePosition());
		if (view != null)
			view.startAnimation(fadeOut);
		else
			listener.onAnimationEnd(fadeOut);
	}
}
