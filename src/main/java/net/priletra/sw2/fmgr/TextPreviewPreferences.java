/*
 * Reads the text preview's size, theme and resume policy as raw strings from PreferenceStore,
 * using the matching string resource as the default when nothing is stored.
 */
package net.priletra.sw2.fmgr;

public class TextPreviewPreferences  {
	public static String getTextSize() {
		// The default is resolved from resources on every call, before the stored value is looked
		// up.
		return PreferenceStore.INSTANCE.getString( 
				R.string.pref_fmgr_textpreview__textsize_key,
				PreferenceStore.INSTANCE.getResourceText( R.string.pref_fmgr_textpreview__textsize_default_value ) 
			);
	}

	public static String getTheme() {
		return PreferenceStore.INSTANCE.getString(
				R.string.pref_fmgr_textpreview__theme_key,
				PreferenceStore.INSTANCE.getResourceText( R.string.pref_fmgr_textpreview__theme_default_value ) 
			);
	}

	public static String getResumePolicy() {
		return PreferenceStore.INSTANCE.getString(
				R.string.pref_fmgr_textpreview__resume_policy_key,
				PreferenceStore.INSTANCE.getResourceText( R.string.pref_fmgr_textpreview__resume_policy_default_value ) 
			);
	}
}
