/*
 * Prepares the detail page's comment input for a reply to one comment. It highlights and focuses
 * the box, fills in '@nickname:' and puts the cursor after it. It then opens the soft keyboard and
 * records the reply target and comment id on the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener
{
	private Comment item;
	private int position;
	private DetailCommentListAdapter adapter;
	
	ReplyClickListener(DetailCommentListAdapter adapter, Comment item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	
	@Override
	public final void onClick(View view)
	{			
		WeShopDetailPageView.getCommentInput(adapter.detailView).setBackgroundResource(R.drawable.transmit_editbox_bg);
		WeShopDetailPageView.getCommentInput(adapter.detailView).requestFocus();
		
		WeShopDetailPageView.setReplyPrefix(adapter.detailView, "@" + item.nickname + ":");
		WeShopDetailPageView.getCommentInput(adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(adapter.detailView));
		// The cursor index is the nickname length plus the '@' and ':'. For example, 'Amy' gives
		// '@Amy:' and index 5, the end of the prefix.
		WeShopDetailPageView.getCommentInput(adapter.detailView).setSelection(item.nickname.length() + 2);
		
		//显示软键盘
		InputMethodManager imm = (InputMethodManager) WeShopDetailPageView.getCommentInput(adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(WeShopDetailPageView.getCommentInput(adapter.detailView), 0);
		
		// Target and id come from the list entry at position, while the prefix uses item. Both
		// refer to the same comment only while the list is unchanged since the row was bound.
		WeShopDetailPageView.setReplyTarget(adapter.detailView, ((Comment) adapter.comments.get(position)).replyTarget);
		WeShopDetailPageView.setReplyCommentId(adapter.detailView, ((Comment) adapter.comments.get(position)).commentId);
	}
}
