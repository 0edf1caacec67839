/*
 * Wraps SharedPreferences so each put opens its own editor and commits at once. Two puts are two
 * separate synchronous writes, not one batch.
 */
package unnamed;

import android.content.SharedPreferences;

/** Writes single settings at once. */
public class PreferenceStore {
    private SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
