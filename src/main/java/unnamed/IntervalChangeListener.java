/*
 * Reacts to a new choice in the interval list preference. It shows the chosen entry as the summary
 * and saves the value in the app's default preferences file. When the scheme string is http, it
 * also stops and restarts the check service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3769971.CheckNewService;
import cn.zhui.client3769971.LocalSettingsActivity;
import cn.zhui.client3769971.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	
	private ListPreference interval;
	
	public IntervalChangeListener(LocalSettingsActivity parent, ListPreference preference) {
		activity = parent;
		interval = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int i = 0;
		// Only the first three values are searched; the index of the matching value picks the
		// label at the same index in the entries.
		while (i < 3 && !activity.intervalValues[i].equals(newValue)) {
			i++;
		}
		interval.setSummary(activity.intervalEntries[i]);

		SharedPreferences settings = activity.getSharedPreferences("cn.zhui.client3769971_preferences", 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("interval", (String) newValue);
		editor.commit();
		
		if (activity.getString(R.string.scheme).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		
		// Returning true lets the preference also keep the new value itself.
		return true;
	}
	
}
