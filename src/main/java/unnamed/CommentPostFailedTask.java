package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Runs on UI thread
 *
 */
final class CommentPostFailedTask implements Runnable {
	private CommentPostTask holder;
	private CommentSubmitResult state;
	
	CommentPostFailedTask(CommentPostTask holder, CommentSubmitResult state) {
		this.holder = holder;
		this.state = state;
	}
	
	@Override
	public final void run() {
		// Shows only the status message from the submit result; no page data is reloaded here.
		WeShopDetailPageView.showMessage(holder.parent.view, WeShopDetailPageView.getActivity(holder.parent.view), state.status.message);
	}
}
