/*
 * Reads which library folders (downloads, movies, music, pictures) are switched on, each through
 * PreferenceStore with its default taken from the matching bool resource when no value has been
 * stored.
 */
package net.priletra.sw2.fmgr;

public class LibraryFolderPreferences {
	/**
	 * Every getter needs PreferenceStore.initialize to have run first, since the store's
	 * SharedPreferences is unset until then.
	 */
	public static boolean getShowDownloads() {
		return PreferenceStore.INSTANCE.getBoolean( 
				R.string.pref_fmgr_show_library_folder__show_downloads_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_show_library_folder__show_downloads_default_value ) 
			);
	}

	public static boolean getShowMovies() {
		return PreferenceStore.INSTANCE.getBoolean(
				R.string.pref_fmgr_show_library_folder__show_movies_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_show_library_folder__show_movies_default_value ) 
			);
	}

	public static boolean getShowMusic() {
		return PreferenceStore.INSTANCE.getBoolean( 
				R.string.pref_fmgr_show_library_folder__show_music_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_show_library_folder__show_music_default_value ) 
			);
	}

	public static boolean getShowPictures() {
		return PreferenceStore.INSTANCE.getBoolean( 
				R.string.pref_fmgr_show_library_folder__show_pictures_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_show_library_folder__show_pictures_default_value ) 
			);
	}
}
