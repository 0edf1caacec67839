/*
 * Handles a click on a comment's approval control. When the device has a network, it shows the
 * list view's progress dialog and starts CommentApprovalRequestTask on a new thread. It passes
 * this listener to the task, so the task can reach the adapter, the comment and the row holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3769971.view.WeShopCommentListView;

/**
 * Sends an approval for the comment when clicked
 *
 */
final class CommentApprovalClickListener implements View.OnClickListener {
	
	// reference to the encapsulating adapter
	final CommentListAdapter adapter;
	
	final Comment comment;
	final WeShopCommentHolder holder;
	
	CommentApprovalClickListener(CommentListAdapter adapter, Comment comment, WeShopCommentHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View arg0) {
		// The request runs on a new thread. Its success, failure and exception paths each post a
		// task that dismisses the dialog, so the dialog is shown only when the request starts.
		if (DeviceUtil.isNetworkAvailable((Context) this.adapter.activity)) {
			WeShopCommentListView.getProgressDialog(this.adapter.view).show();
			// runs in a separate thread from the UI thread (main thread)
			new Thread(new CommentApprovalRequestTask(this)).start();
		}
	}
}
