/*
 * When the vibrate checkbox changes, sets its summary to the on or off string and saves the new
 * state under "vibrate" in the app's default preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3769971.LocalSettingsActivity;
import cn.zhui.client3769971.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;
	
	public VibratePreferenceListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}
	
	public final boolean onPreferenceChange(Preference arg0, Object arg1) {
		// arg1 is the proposed checkbox value; true picks picture_on and false picks picture_off,
		// the same labels the notification toggle uses.
		this.preference.setSummary((Boolean)arg1 ? activity.getString(R.string.picture_on) : activity.getString(R.string.picture_off));
		SharedPreferences prefs = activity.getSharedPreferences("cn.zhui.client3769971_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("vibrate", (Boolean)arg1);
		editor.commit();
		// Returning true accepts the change, so the checkbox shows the new state.
		return true;
	}

}
