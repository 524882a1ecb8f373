/*
 * Opens the read-me dialog when its preference is clicked, through the activity's managed dialog
 * id 1.
 */
package net.priletra.sw2.fmgr.core;

import android.preference.Preference;

class PreferenceClickListener implements Preference.OnPreferenceClickListener {

    final PriletraExplorerPreferenceActivity activity;

    PreferenceClickListener(PriletraExplorerPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.showDialog(1);
        // Returning true marks the click as handled.
        return true;
    }
}
