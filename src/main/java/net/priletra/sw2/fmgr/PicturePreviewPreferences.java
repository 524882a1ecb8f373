/*
 * Reads and writes the picture preview's three display switches (image details, move buttons,
 * scaling controls) through PreferenceStore; each getter falls back to its bool resource default
 * until the matching setter has stored a value.
 */
package net.priletra.sw2.fmgr;

public class PicturePreviewPreferences {
	public static boolean getShowImageDetails() {
		return PreferenceStore.INSTANCE.getBoolean( 
				R.string.pref_fmgr_picture_preview__show_image_details_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_picture_preview__show_image_details_default_value ) 
			);
	}

	/**
	 * The value is committed before this returns, so a following get returns it.
	 */
	public static void setShowImageDetails(boolean value) {
		PreferenceStore.INSTANCE.putBoolean(
				R.string.pref_fmgr_picture_preview__show_image_details_key,
				value
			);
	}

	/**
	 * Getter and setter of a pair share one key resource, so a renamed key must change in both.
	 */
	public static boolean getShowMoveButtonControls() {
		return PreferenceStore.INSTANCE.getBoolean(
				R.string.pref_fmgr_picture_preview__show_move_button_controls_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_picture_preview__show_move_button_controls_default_value ) 
			);
	}

	public static void setShowMoveButtonControls(boolean value) {
		PreferenceStore.INSTANCE.putBoolean(
				R.string.pref_fmgr_picture_preview__show_move_button_controls_key,
				value
			);
	}

	public static boolean getShowScalingControls() {
		return PreferenceStore.INSTANCE.getBoolean(
				R.string.pref_fmgr_picture_preview__show_scaling_controls_key,
				PreferenceStore.INSTANCE.getResourceBoolean( R.bool.pref_fmgr_picture_preview__show_scaling_controls_default_value ) 
			);
	}

	public static void setShowScalingControls(boolean value) {
		PreferenceStore.INSTANCE.putBoolean(
				R.string.pref_fmgr_picture_preview__show_scaling_controls_key,
				value
			);
	}

}
