/*
 * Shows one of two dialogs when the user-info account entry is clicked, chosen by whether the
 * login string is empty. A non-empty string gets a logout confirmation handled by
 * LogoutConfirmClickListener. An empty one gets a login prompt whose buttons hand off to the login
 * and register redirect listeners, which reach the activity through the owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.UserInfoActivity;

final class AccountDialogClickListener implements View.OnClickListener {
	private String loginInfo;
	final UserInfoLayout owner;

	AccountDialogClickListener(UserInfoLayout paramUserInfoLayout, UserInfoActivity paramUserInfoActivity,
			String paramString) {
		this.owner = paramUserInfoLayout;
		this.loginInfo = paramString;
	}

	public final void onClick(View paramView) {
		// The login string is set only in the constructor, so the dialog reflects the state when
		// this listener was built, not when it is clicked.
		if (!this.loginInfo.equals("")) {
			new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.logout_confirm).setPositiveButton(R.string.forward, new LogoutConfirmClickListener(this)).setNegativeButton(R.string.cancel, new LoginPromptNegativeClickListener(
					this)).show();
		} else {
			new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(this.owner.activity.getString(R.string.login_prompt)).setPositiveButton(R.string.login, new LoginRedirectClickListener(
					this)).setNeutralButton(R.string.register, new RegisterRedirectClickListener(this)).setNegativeButton(R.string.register_heading,
					new LoginPromptNegativeClickListener(this)).show();
		}
	}
}
