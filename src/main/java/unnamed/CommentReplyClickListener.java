/*
 * Prepares the comment input for a reply to the clicked comment. It highlights and focuses the
 * box, fills it with an at-name prefix and opens the soft keyboard. It also records the reply's
 * target user and comment on the list view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentReplyClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private Comment comment;
	private int position;
	
	CommentReplyClickListener(CommentListAdapter adapter, Comment comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}
	
	@Override
	public final void onClick(View arg0) {
		WeShopCommentListView.getCommentInput(this.adapter.view).setBackgroundResource(R.drawable.input_edit);
		WeShopCommentListView.getCommentInput(this.adapter.view).requestFocus();
		
		WeShopCommentListView.setReplyPrefix(this.adapter.view, "@" + this.comment.nickname + ":");
		WeShopCommentListView.getCommentInput(this.adapter.view).setText(WeShopCommentListView.getReplyPrefix(this.adapter.view));
		// Puts the cursor after the prefix: for nickname "amy" the text is "@amy:", five
		// characters long, and the selection index is 3 + 2 = 5.
		WeShopCommentListView.getCommentInput(this.adapter.view).setSelection(this.comment.nickname.length() + 2);
		
		// show the soft input keyboard
		InputMethodManager imm = (InputMethodManager) WeShopCommentListView.getCommentInput(this.adapter.view).getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The box has already requested focus before the keyboard is shown.
		imm.showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.view), 0);
		
		// The reply target and comment id are read from the adapter list at the bound position,
		// not from the captured comment.
		WeShopCommentListView.setReplyUserId(this.adapter.view, ((Comment) this.adapter.items.get(this.position)).replyTarget);
		WeShopCommentListView.setReplyCommentId(this.adapter.view, ((Comment) this.adapter.items.get(this.position)).commentId);
	}
}
