/*
 * Click listener on the options list that opens the local settings screen from the adapter's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.LocalSettingsActivity;

final class SettingsClickListener implements View.OnClickListener {

	private OptionListAdapter parent;
	
	SettingsClickListener(OptionListAdapter settings) {
		parent = settings;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(parent.activity, LocalSettingsActivity.class);
		parent.activity.startActivity(intent);
	}
	
}
