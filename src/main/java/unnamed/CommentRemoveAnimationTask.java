package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentRemoveAnimationTask implements Runnable {
	final CommentDeleteTask parent;

	CommentRemoveAnimationTask(CommentDeleteTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
		// Half-second fade. The comment is removed when the fade ends.
		anim.setDuration(500L);
		CommentRemoveAnimationListener listener = new CommentRemoveAnimationListener(this);
		anim.setAnimationListener(listener);

		// getChildAt takes an index among visible rows, so the position is offset by the first
		// visible one, e.g. position 7 with first visible 5 gives child 2. A row scrolled off
		// screen has no child, so the comment is removed at once.
		View row = WeShopCommentListView.getListView(this.parent.parent.adapter.view)
				.getChildAt(
						this.parent.parent.position
								- WeShopCommentListView
										.getListView(this.parent.parent.adapter.view)
										.getFirstVisiblePosition());
		if (row != null) {
			row.startAnimation(anim);
		} else {
			listener.onAnimationEnd(anim);
		}
	}
}
