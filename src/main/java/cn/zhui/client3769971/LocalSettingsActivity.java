/*
 * Builds the settings screen from the local_settings XML. It sets each preference's summary from
 * the value already stored, then attaches a listener that handles later changes. The interval
 * value and entry arrays are loaded once into public fields, so the listeners can map between the
 * stored value and the text shown.
 */
package cn.zhui.client3769971;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/** Local settings: background notifications, their quiet hours, the check interval and vibration. */
public class LocalSettingsActivity extends PreferenceActivity {
    public String[] intervalValues;
    public CharSequence[] intervalEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.local_settings);
        // The two arrays are parallel: the entry at an index is the text for the value at the same
        // index.
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalEntries = getResources().getTextArray(R.array.interval_entries);
        // The keys must match those in local_settings. A missing key gives null, and the next line
        // then fails.
        CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
        // The summary is set here from the stored state, because the listener attached next fires
        // only on later changes.
        notify.setSummary(notify.isChecked() ? R.string.picture_on : R.string.picture_off);
        notify.setOnPreferenceChangeListener(new BackgroundNotifyPreferenceListener(this, notify));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.picture_on : R.string.picture_off);
        vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
        ListPreference start = (ListPreference) findPreference("starttime");
        // The time lists show their stored value followed by the unit string.
        start.setSummary(start.getValue() + getString(R.string.preference_startendtime_unit));
        start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.preference_startendtime_unit));
        end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry gives the display text that matches the stored value, so the interval reads as
        // its label rather than its raw value.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
    }
}
