/*
 * Cancels the dialog whose button was clicked; the preference activity attaches it to the read-me
 * dialog's OK button.
 */
package net.priletra.sw2.fmgr.core;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
    final PriletraExplorerPreferenceActivity activity;

    DialogCancelListener(PriletraExplorerPreferenceActivity activity) {
		this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
