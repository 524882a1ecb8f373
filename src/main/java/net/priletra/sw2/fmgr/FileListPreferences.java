/*
 * Reads the file-list display switches from PreferenceStore; a value never stored falls back to
 * the default in the matching bool resource.
 */
package net.priletra.sw2.fmgr;

public class FileListPreferences {
	/**
	 * Each call reads the store afresh, so a changed setting shows on the next call.
	 */
	public static boolean getShowHiddenFiles() {
		return PreferenceStore.INSTANCE.getBoolean(
				R.string.pref_fmgr_screens_file_list_show_hidden_file_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_screens_file_list_show_hidden_file_default_value ) 
			);
	}

	public static boolean getShowPictureThumbnail() {
		return PreferenceStore.INSTANCE.getBoolean(
				R.string.pref_fmgr_screens_file_list_show_picture_thumbnail_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_screens_file_list_show_picture_thumbnail_default_value ) 
			);
	}
}
