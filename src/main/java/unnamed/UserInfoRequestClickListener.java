/*
 * On a click, records action type 241 on the user info view. It then starts an ActionItem of that
 * type through ActionHelper with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 用户信息页的请求处理
 *
 */
public final class UserInfoRequestClickListener implements View.OnClickListener{
	
	private WeShopUserInfoView userInfoView;
	
	/**
	 * 构造函数
	 */
	public UserInfoRequestClickListener(WeShopUserInfoView infoView) {
		this.userInfoView = infoView;
	}

	@Override
	public final void onClick(View v) {
		ActionItem act = new ActionItem();
		act.type = 241;
		// The action type 241 is recorded before the action is performed.
		userInfoView.setActionType(userInfoView,241);
		// The item carries only its type; no actionParam is set.
		ActionHelper.startAction(userInfoView.getActivity(userInfoView),act,null);
	}
}
