/*
 * On a click, builds a my-orders ActionItem with the query FilterType=3. It records that action
 * type on the user info view, then starts a FilterRequestTask from the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 点击过滤器选项时调用的函数
 *
 */
public final class FilterType3ClickListener implements View.OnClickListener {
	private WeShopUserInfoView userInfoView;

	public FilterType3ClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem act = new ActionItem();
		act.type = ActionHelper.TYPE_MY_ORDERS;
		// The action type 232 is recorded before the filter request starts.
		userInfoView.setActionType(userInfoView, ActionHelper.TYPE_MY_ORDERS);
		// This query string is the only thing that differs from the sibling FilterType listeners.
		act.actionParam = "FilterType=3";
		new FilterRequestTask(userInfoView.getActivity(userInfoView),act,1,null,null, null).execute();
	}
}
