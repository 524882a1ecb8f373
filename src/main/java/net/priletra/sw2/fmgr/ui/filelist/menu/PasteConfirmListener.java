/*
 * Answers the paste confirmation dialog: yes posts a PasteRetryTask to the host's handler, which
 * starts the copy with progress one second later; no only refreshes the dialog.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;
import net.priletra.sw2.fmgr.dialog.YesNoDialogListener;

class PasteConfirmListener implements YesNoDialogListener
{
	final PasteController owner;
	private final FileItem item;

	PasteConfirmListener(PasteController owner, FileItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onPositive(YesNoDialog dialog)
	{
		owner.host.getHandler().postDelayed(new PasteRetryTask(this, item), 1000);
	}

	@Override
	public void onNegative(YesNoDialog dialog)
	{
		dialog.requestRefresh();
	}
}
