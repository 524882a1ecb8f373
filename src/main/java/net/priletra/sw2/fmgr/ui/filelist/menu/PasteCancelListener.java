/*
 * Connects the paste progress dialog's single button to the controller's copier, so pressing it
 * calls stop on the running copy.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.sw2.fmgr.dialog.ProgressDialog;
import net.priletra.sw2.fmgr.dialog.ProgressDialogListener;

class PasteCancelListener implements ProgressDialogListener
{
	final PasteController owner;

	PasteCancelListener(PasteController owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(ProgressDialog dlg)
	{
		this.owner.copier.stop();
	}
}
