/*
 * Opens a commenter's homepage from a comment row by building an ActionItem and passing it to
 * ActionHelper.startAction with the list's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopCommentListView;

final class CommentAvatarClickListener implements View.OnClickListener {
	private CommentListAdapter adapter;
	private Comment comment;
	
	CommentAvatarClickListener(CommentListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
	
	@Override
	public final void onClick(View arg0) {
		
		// Only positive uids open a homepage, and never in the reply list (type 222). Otherwise
		// the click does nothing.
		if ((this.comment.userId > 0L)
				&& (WeShopCommentListView.getActionItem(this.adapter.view).type != 222)) {
			// The new action of type 200009 carries only the user id, as "&hpUid=" plus userId,
			// for example "&hpUid=42".
			ActionItem item = new ActionItem();
			item.type = 200009;
			item.actionParam = ("&hpUid=" + this.comment.userId);
			
			ActionHelper.startAction(this.adapter.activity, item, null);
		}
	}
}
