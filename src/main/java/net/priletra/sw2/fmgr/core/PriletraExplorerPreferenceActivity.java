/*
 * Settings screen for the extension, built from the preference XML. onCreate hooks a click handler
 * on the read-me entry, which shows dialog id 1 that onCreateDialog builds on demand, and makes
 * this activity the change listener of the text-size, theme and resume-policy lists.
 * onPreferenceChange only resets each list's fixed summary text and accepts every change.
 */
package net.priletra.sw2.fmgr.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import net.priletra.sw2.fmgr.R;

/**
 * The list preference screen for this extension.
 * Configuration text.
 */
public class PriletraExplorerPreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    private SharedPreferences mPrefs;

    /**
     * Creates the read me dialog to be presented.
     *
     * @return The created dialog.
     */
    private Dialog createReadMeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The OK button only cancels the dialog; it has no other effect.
        builder
                .setMessage(R.string.preference_option_read_me_txt)
                .setTitle(R.string.preference_option_read_me)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton(android.R.string.ok, new DialogCancelListener(this));

        return builder.create();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.preference.PreferenceActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Preferences must be loaded before any findPreference call below, or the lookups find
        // nothing.
        addPreferencesFromResource(R.xml.preference);

        Preference readMe = findPreference(getText(R.string.preference_key_read_me));
        readMe.setOnPreferenceClickListener(new PreferenceClickListener(this));

        // The cast needs this key to be declared as a ListPreference in the XML.
        ListPreference textSize = (ListPreference) findPreference(getText(R.string.pref_fmgr_textpreview__textsize_key));
        textSize.setOnPreferenceChangeListener(this);
        // Called once by hand with a null value so the summary is shown before the user changes
        // anything.
        onPreferenceChange(textSize, null);

        ListPreference theme = (ListPreference) findPreference(getText(R.string.pref_fmgr_textpreview__theme_key));
        theme.setOnPreferenceChangeListener(this);
        onPreferenceChange(theme, null);

        ListPreference resumePolicy = (ListPreference) findPreference(getText(R.string.pref_fmgr_textpreview__resume_policy_key));
        resumePolicy.setOnPreferenceChangeListener(this);
        onPreferenceChange(resumePolicy, null);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is known; any other id logs a warning and returns null.
        Dialog dialog = null;
        switch (id) {
            case 1:
                dialog = createReadMeDialog();
                break;
            default:
                Log.w("FmgrExtension", "Not a valid dialog id: " + id);
        }

        return dialog;
    }

    /**
     * Handle preferences that get updated.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals(
                getText(R.string.pref_fmgr_textpreview__textsize_key))) {
            // newValue is never read, so the summary is reset to the same fixed text on every
            // change, and the null passed from onCreate has no effect.
            preference.setSummary("");
            preference
                    .setSummary(getText(R.string.pref_fmgr_textpreview__textsize_summary));
        }

        if (preference.getKey().equals(
                getText(R.string.pref_fmgr_textpreview__theme_key))) {
            preference.setSummary("");
            preference
                    .setSummary(getText(R.string.pref_fmgr_textpreview__theme_summary));
        }

        if (preference.getKey().equals(
                getText(R.string.pref_fmgr_textpreview__resume_policy_key))) {
            preference.setSummary("");
            preference
                    .setSummary(getText(R.string.pref_fmgr_textpreview__resume_policy_summary));
        }

        // Returning true lets every new value be saved.
        return true;
    }
}
