/*
 * Login button handler that trims both fields and starts a LoginRunnable on a new thread only when
 * the username and the password are both non-empty; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3769971.LoginActivity;

final class LoginClickListener implements View.OnClickListener {

	final LoginView parent;
	
	private EditText usernameField;
	private EditText passwordField;
	
	LoginClickListener(LoginView parent, LoginActivity activity, EditText usernameField, EditText passwordField) {
		this.parent = parent;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}
	
	@Override
	public final void onClick(View v) {
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString().trim();
		// Trimming happens first, so for example a password of three spaces becomes "" and no
		// login is attempted.
		if(username != null && password != null && !(username.equals("") || password.equals(""))) {
			new Thread(new LoginRunnable(this, username, password)).start();
		}
	}
}
