package unnamed;

import android.app.AlertDialog;
import android.view.View;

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
		if (!this.loginInfo.equals("")) {
			new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378).setPositiveButton(2131165221, new LogoutConfirmClickListener(this)).setNegativeButton(2131165222, new LoginPromptNegativeClickListener(
					this)).show();
		} else {
			new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(this.owner.activity.getString(2131165727)).setPositiveButton(2131165228, new LoginRedirectClickListener(
					this)).setNeutralButton(2131165267, new RegisterRedirectClickListener(this)).setNegativeButton(2131165268,
					new LoginPromptNegativeClickListener(this)).show();
		}
	}
}
