/*
 * Finishes a comment deletion when its fade-out ends by removing the comment from the shared list
 * and notifying the adapter; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentRemoveAnimationListener implements Animation.AnimationListener {
	private CommentRemoveAnimationTask parent;
	
	CommentRemoveAnimationListener(CommentRemoveAnimationTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onAnimationStart(Animation arg0) {

	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// remove(Object) drops the first matching element, so later rows shift down by one
		// position.
		WeShopCommentListView.getComments(this.parent.parent.parent.adapter.view).remove(this.parent.parent.parent.comment);
		WeShopCommentListView.getCommentAdapter(this.parent.parent.parent.adapter.view).notifyDataSetChanged();
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {

	}
}
