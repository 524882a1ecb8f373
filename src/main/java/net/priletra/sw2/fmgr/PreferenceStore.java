/*
 * One shared instance, bound by initialize, backs every preferences class; keys are resolved from
 * string resources on each call, and defaults come from the caller.
 */
package net.priletra.sw2.fmgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
 * PreferenceStore wraps the default Android SharedPreferences and
 * reads and writes preferences by the Resource IDs of their keys.
 */
public class PreferenceStore {
	
	static final PreferenceStore INSTANCE = new PreferenceStore();
	
	private Context context;
	private SharedPreferences preferences;

	private PreferenceStore() {
	}
	
	/**
	 * Must run before any getter or putBoolean, since preferences stays null until attachContext
	 * sets it.
	 */
	public static void initialize(Context context) {
		INSTANCE.attachContext(context);
	}
	
	protected boolean getResourceBoolean(int resId) {
		return context.getResources().getBoolean( resId );
	}
	
	protected String getResourceText(int resId) {
		// getText returns a CharSequence, cast here to String for use as a preference key.
		return (String)( context.getText( resId ) );
	}
	
	public String getString(int keyResId, String defaultValue) {
		return preferences.getString(getResourceText( keyResId ), defaultValue);
	}
	
	public void attachContext(Context context) {
		this.context = context;
		
		// Later calls only swap the context used for resource lookups; the first SharedPreferences
		// stays bound.
		if( preferences == null )
			preferences = PreferenceManager.getDefaultSharedPreferences( context );
	}

	public boolean getBoolean(int keyResId, boolean defaultValue) {
		return preferences.getBoolean(getResourceText( keyResId ), defaultValue);
	}

	public void putBoolean(int keyResId, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		String preferenceKey = getResourceText( keyResId );
		editor.putBoolean(preferenceKey, value);
		editor.commit();
	}
}
