package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3769971.ChangePasswordActivity;

/**
 * Change-password button handler that holds the old and new password fields and runs a
 * ChangePasswordRunnable on a new thread for each click, keeping the network call off the UI
 * thread.
 */
final class ChangePasswordClickListener implements View.OnClickListener {

	/**
	 * The runnable reaches the activity through parent.activity.
	 */
	final ChangePasswordView parent;
	
	final EditText oldPasswordField;
	final EditText newPasswordField;
	
	ChangePasswordClickListener(ChangePasswordView parent, ChangePasswordActivity activity, EditText oldPasswordField, EditText newPasswordField) {
		this.parent = parent;
		this.oldPasswordField = oldPasswordField;
		this.newPasswordField = newPasswordField;
	}
	
	@Override
	public final void onClick(View v) {
		new Thread(new ChangePasswordRunnable(this)).start();
	}
	
}
