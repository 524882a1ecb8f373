/*
 * Wraps a Context's default SharedPreferences and a ResourceHelper, so screens get formatted
 * strings and string-valued preferences. attach sets all three fields. The no-argument constructor
 * leaves them null, so attach must run before any getter or put.
 */
package net.priletra.sw2.fmgr.base.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.priletra.a.a.util.ResourceHelper;

public class SettingsStore {
    private SharedPreferences preferences;
    private Context context;
    private ResourceHelper resources;

    public SettingsStore() {
    }

    public SettingsStore(Context context) {
        attach(context);
    }

    private void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getText(int strResId, Object... params) {
        return this.resources.getString(strResId, params);
    }

    protected String getPreference(String name, String defaultVal) {
        return this.preferences.getString(name, defaultVal);
    }

    /**
     * Passing null as value removes the key, which is how FileListScreen clears the last path.
     */
    protected void putPreference(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks until the write ends; its boolean result is not
        // checked.
        editor.commit();
    }

    public void attach(Context context) {
        this.context = context;
        this.resources = new ResourceHelper(context);
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public Context getContext() {
        return this.context;
    }
}
