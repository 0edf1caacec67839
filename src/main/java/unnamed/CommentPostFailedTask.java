/*
 * Posted by CommentPostTask when the server rejects a comment. The input text is left as typed,
 * and the submit result's message is shown on the detail page.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Runs on UI thread
 *
 */
final class CommentPostFailedTask implements Runnable {
	private CommentPostTask postTask;
	private CommentSubmitResult state;
	
	CommentPostFailedTask(CommentPostTask postTask, CommentSubmitResult state) {
		this.postTask = postTask;
		this.state = state;
	}
	
	@Override
	public final void run() {
		// Shows only the status message from the submit result; no page data is reloaded here.
		WeShopDetailPageView.showMessage(postTask.parent.view, WeShopDetailPageView.getActivity(postTask.parent.view), state.status.message);
	}
}
