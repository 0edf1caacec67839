/*
 * When the end-time list preference changes, shows the chosen value followed by the unit string as
 * its summary and saves the value as a string under "endtime" in the app's default preferences
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3769971.LocalSettingsActivity;
import cn.zhui.client3769971.R;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private ListPreference preference;
	
	public EndTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	public final boolean onPreferenceChange(Preference arg0, Object arg1) {
		// arg1 is the selected entry value as a String; for example "22" becomes the summary "22"
		// followed by the preference_startendtime_unit text.
		this.preference.setSummary((String)arg1 + activity.getString(R.string.preference_startendtime_unit));
		SharedPreferences prefs = activity.getSharedPreferences("cn.zhui.client3769971_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("endtime", (String)arg1);
		editor.commit();
		// Returning true accepts the selection.
		return true;
	}

}
