/*
 * Opens an account screen for the tapped row of the account list. Position 0 opens change
 * username, 1 change password, 2 login and 3 user info, each with the extra "isExtends" set to
 * true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.ChangePasswordActivity;
import cn.zhui.client3769971.ChangeUsernameActivity;
import cn.zhui.client3769971.LoginActivity;
import cn.zhui.client3769971.ManageAccountActivity;
import cn.zhui.client3769971.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {

	private ManageAccountView parent;
	
	ManageAccountItemClickListener(ManageAccountView parent, ManageAccountActivity activity) {
		this.parent = parent;
	}
	
	@Override
	public final void onItemClick(AdapterView arg0, View view, int index, long id) {
		Intent intent = new Intent();
		// The cases follow the order of the labels ManageAccountView puts in its adapter, so
		// reordering those labels means reordering these cases.
		switch(index) {
		case 0:
			intent.setClass(parent.activity, ChangeUsernameActivity.class);
		break;
		case 1:
			intent.setClass(parent.activity, ChangePasswordActivity.class);
		break;
		case 2:
			intent.setClass(parent.activity, LoginActivity.class);
		break;
		case 3:
			intent.setClass(parent.activity, UserInfoActivity.class);
		break;
		}
		intent.putExtra("isExtends", true);
		parent.activity.startActivity(intent);
	}
	
}
