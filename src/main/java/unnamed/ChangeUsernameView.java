/*
 * Builds the change-username screen. It inflates the changeusername layout into itself, passes
 * this view, the activity and the old and new name fields to a ChangeUsernameClickListener on the
 * button, and sets the activity header title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.ChangeUsernameActivity;
import cn.zhui.client3769971.R;

public final class ChangeUsernameView extends RelativeLayout {

	final ChangeUsernameActivity activity;
	
	@SuppressWarnings("deprecation")
	public ChangeUsernameView(ChangeUsernameActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Must run before the lookups below, which search the children this inflation adds.
		inflate(context, R.layout.changeusername, this);
		EditText oldname = findViewById(R.id.changeusername_old);
		EditText newname = findViewById(R.id.changeusername_new);
		((TextView)findViewById(R.id.changeusername_btn)).setOnClickListener(new ChangeUsernameClickListener(this, activity, oldname, newname));
		activity.setHeaderTitle(getResources().getString(R.string.changeusername_action), null);
	}
	
}
