/*
 * Opens OptionListActivity for a result, marked as extended and as launched from the user info
 * page. The HideAccount extra is set only when the view's value is "1" (true) or "0" (false). Any
 * other value leaves it out.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.OptionListActivity;
import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 用户信息页上打开选项列表的点击监听
 *
 */
public final class UserInfoOptionClickListener implements View.OnClickListener{
	
	private WeShopUserInfoView view;
	public UserInfoOptionClickListener(WeShopUserInfoView view) {
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(view.getActivity(view),OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		if(view.getHideAccount(view).equals("1"))
			intent.putExtra("HideAccount", true);
		else if(view.getHideAccount(view).equals("0"))
			intent.putExtra("HideAccount", false);
		// The reply comes back through onActivityResult with this request code.
		view.getActivity(view).startActivityForResult(intent, 60234);
	}
}
