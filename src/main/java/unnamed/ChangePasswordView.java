/*
 * Builds the change-password screen. It inflates the changepassword layout into itself, gives the
 * old and new password fields to a ChangePasswordClickListener on the button, and sets the
 * activity header title. The activity field is how the click listener's background task reaches
 * the activity.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.ChangePasswordActivity;
import cn.zhui.client3769971.R;

public final class ChangePasswordView extends RelativeLayout {

	final ChangePasswordActivity activity;
	
	@SuppressWarnings("deprecation")
	public ChangePasswordView(ChangePasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflation must come first, because the findViewById calls below look up children of this
		// layout.
		inflate(context, R.layout.changepassword, this);
		EditText oldpwd = findViewById(R.id.changepwd_old);
		EditText newpwd = findViewById(R.id.changepwd_new);
		((TextView) findViewById(R.id.changepwd_btn)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldpwd, newpwd));
		activity.setHeaderTitle(getResources().getString(R.string.changepwd_action), null);
	}
	
}
