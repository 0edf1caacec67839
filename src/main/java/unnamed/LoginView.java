/*
 * Builds the login screen. It inflates the login layout, gives the username and password fields to
 * a LoginClickListener on the login button, and sets the header title. LoginRunnable uses the
 * stored activity to reach preferences, the handler and finish.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.LoginActivity;
import cn.zhui.client3769971.R;

public final class LoginView extends RelativeLayout {

	final LoginActivity activity;
	
	@SuppressWarnings("deprecation")
	public LoginView(LoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.login, this);
		EditText username = findViewById(R.id.login_field_user);
		EditText password = findViewById(R.id.login_field_pass);
		((TextView)findViewById(R.id.login)).setOnClickListener(new LoginClickListener(this, activity, username, password));
		activity.setHeaderTitle(getResources().getString(R.string.login_action), null);
	}
	
}
