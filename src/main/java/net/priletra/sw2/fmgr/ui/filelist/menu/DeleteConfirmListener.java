/*
 * Answers the delete confirmation for one file: yes hands the dialog and file to the owning menu,
 * which shows progress and deletes in the background; no only refreshes the dialog.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;
import net.priletra.sw2.fmgr.dialog.YesNoDialogListener;

class DeleteConfirmListener implements YesNoDialogListener
{
	final FileContextMenu owner;
	private final FileItem file;

	DeleteConfirmListener(FileContextMenu owner, FileItem file)
	{
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void onPositive(YesNoDialog dlg)
	{
		owner.showDeleteProgress(dlg, this.file);
	}
	
	@Override
	public void onNegative(YesNoDialog dlg)
	{
		dlg.requestRefresh();
	}
}
