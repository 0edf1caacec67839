/*
 * On click, opens the comment author's home page through a homepage action whose param is
 * '&hpUid=' plus the user id. Ids of 0 or below do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener 
{
	private DetailCommentListAdapter adapter;
	private Comment item;
	
	UserProfileClickListener(DetailCommentListAdapter adapter, Comment item)
	{
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (item.userId > 0)
		{
			ActionItem userItem = new ActionItem();
			userItem.type = ActionHelper.TYPE_HOMEPAGE;
			userItem.actionParam = "&hpUid=" + item.userId;
			
			ActionHelper.startAction(WeShopDetailPageView.getActivity(adapter.detailView), userItem, null);
		}
	}
}
