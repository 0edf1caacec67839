/*
 * Sends one approval request for a comment and hands the outcome to the UI thread. It builds the
 * URL from the base URL, the comment id and the common parameters. It then reads the response's
 * StatusInfo object into a PageResult and posts a success or failure task to the view's UI
 * handler. Any exception posts a task that only dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentApprovalRequestTask implements Runnable {
	final CommentApprovalClickListener parent;

	CommentApprovalRequestTask(CommentApprovalClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			BaseActivity context = this.parent.adapter.activity;
			long commentId = this.parent.comment.commentId;
			
			// compose the url
			String urlString = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/item/WsCommentApproval."
					+ UrlConfig.extension + "?commentId=" + commentId
					+ UrlConfig.getCommonParams(context);

			// actually sends a request, and get an attached response
			PageResult st = new PageResult(HttpClient.request(
					context, urlString, 0, true, false).optJSONObject("StatusInfo"));

			// let's analyze the response
			if (st.success) {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentApprovalSuccessTask(this, st));
			} else {
				WeShopCommentListView.getUiHandler(this.parent.adapter.view)
						.post(new CommentApprovalFailureTask(this, st));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.getUiHandler(this.parent.adapter.view)
					.post(new CommentApprovalDismissTask(this));
		}
	}
}
