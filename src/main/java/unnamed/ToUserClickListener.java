/*
 * A click opens the messages action for the user id given at construction: the id is appended as a
 * toUID parameter and sent through a FilterRequestTask with the finish page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopFinishView;

public final class ToUserClickListener implements android.view.View.OnClickListener {

	private WeShopFinishView view;
	private long userId;

	public ToUserClickListener(WeShopFinishView weshopfinishview, long userId) {
		super();
		view = weshopfinishview;
		this.userId = userId;
	}

	public final void onClick(View view1) {
		ActionItem actionitem = new ActionItem();
		actionitem.type = ActionHelper.TYPE_MESSAGES;
		actionitem.actionParam = (new StringBuilder()).append("&toUID=").append(userId).toString();
		(new FilterRequestTask(WeShopFinishView.getActivity(view), actionitem, 0, null, null, null)).execute();
	}

}
