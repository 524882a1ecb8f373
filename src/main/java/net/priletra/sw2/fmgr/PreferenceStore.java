package net.priletra.sw2.fmgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/*
 * PreferenceStore wraps the default Android SharedPreferences and
 * reads and writes preferences by the Resource IDs of their keys.
 */
public class PreferenceStore {
	
	/**
	 * Eagerly created singleton. initialize must run before any getter, or context and preferences
	 * are still null.
	 */
	static final PreferenceStore INSTANCE = new PreferenceStore();
	
	private Context context;
	private SharedPreferences preferences;

	private PreferenceStore() {
	}
	
	public static void initialize(Context context) {
		INSTANCE.attachContext(context);
	}
	
	protected boolean getResourceBoolean(int keyId) {
		return context.getResources().getBoolean( keyId );
	}
	
	protected String getResourceText(int keyId) {
		// Key resources must be plain text for this cast to hold.
		return (String)( context.getText( keyId ) );
	}
	
	public String getString(int preference_key_id, String defaultValue) {
		return preferences.getString(getResourceText( preference_key_id ), defaultValue);
	}
	
	/**
	 * The context is replaced on every call, but SharedPreferences is fetched only on the first
	 * call.
	 */
	public void attachContext(Context context) {
		this.context = context;
		
		if( preferences == null )
			preferences = PreferenceManager.getDefaultSharedPreferences( context );
		
		return;
	}

	public boolean getBoolean(int preference_key_id, boolean defaultValue) {
		return preferences.getBoolean(getResourceText( preference_key_id ), defaultValue);
	}

	public void putBoolean(int preference_key_id, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		String preferenceKey = getResourceText( preference_key_id );
		editor.putBoolean(preferenceKey, value);
		// commit writes synchronously, so the value is stored before this returns.
		editor.commit();
		
		return;
	}
}
