/*
 * Builds the account management screen. It inflates manageaccount, stores its ListView on the
 * activity, fills it with four action labels, attaches a ManageAccountItemClickListener and sets
 * the header title.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.ManageAccountActivity;
import cn.zhui.client3769971.R;

public final class ManageAccountView extends RelativeLayout {

	final ManageAccountActivity activity;
	
	@SuppressWarnings("deprecation")
	public ManageAccountView(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.manageaccount, this);
		// Stored on the activity rather than kept locally, so the activity can reach the list
		// directly.
		activity.listView = findViewById(R.id.manageaccount);
		activity.listView.setDividerHeight(1);
		// This array order defines positions 0 to 3, which ManageAccountItemClickListener switches
		// on, so both must change together.
		activity.listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {
				activity.getString(R.string.changeusername_action),
				activity.getString(R.string.changepwd_menu),
				activity.getString(R.string.relogin_action),
				activity.getString(R.string.userinfo_action)
		}));
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.setHeaderTitle(getResources().getString(R.string.settings_account), null);
	}
	
}
