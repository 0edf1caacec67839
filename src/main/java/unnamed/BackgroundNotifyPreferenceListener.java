/*
 * Reacts to the background-notification checkbox being toggled. The tuisong_receiver string
 * resource chooses the service: CheckNewService when it is "http", TuisongService when it is
 * "socket". That service is started when the box is checked and stopped when it is cleared. The
 * checkbox summary is then updated, and the new state is saved under "bgnotification" in the app's
 * default preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3769971.CheckNewService;
import cn.zhui.client3769971.LocalSettingsActivity;
import cn.zhui.client3769971.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyPreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public BackgroundNotifyPreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	public final boolean onPreferenceChange(Preference arg0, Object arg1) {
		SharedPreferences prefs = activity.getSharedPreferences("cn.zhui.client3769971_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// arg1 is the proposed new checkbox value, cast to Boolean; true means notifications are
		// being turned on.
		if((Boolean)arg1) {
			// The two receiver checks are independent, so a resource value other than "http" or
			// "socket" starts no service but still updates the summary and the stored flag.
			if(activity.getString(R.string.tuisong_receiver).equals("http")) {
				activity.startService(new Intent(activity, CheckNewService.class));
			}
			if(activity.getString(R.string.tuisong_receiver).equals("socket")) {
				activity.startService(new Intent(activity, TuisongService.class)); // 启动Socket服务
			}
			this.preference.setSummary(activity.getString(R.string.picture_on));
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			if(activity.getString(R.string.tuisong_receiver).equals("http")) {
				activity.stopService(new Intent(activity, CheckNewService.class));
			}
			if(activity.getString(R.string.tuisong_receiver).equals("socket")) {
				// Stops the socket service, mirroring the start call in the enabled branch.
				activity.stopService(new Intent(activity, TuisongService.class)); // 结束Socket服务
			}
			this.preference.setSummary(activity.getString(R.string.picture_off));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true accepts the new value, so the checkbox shows the state the user picked.
		return true;
	}

}
