/*
 * Receives the copier's events for one paste and turns them into UI work on the host's handler.
 * Progress at each multiple of ten percent posts a PasteProgressUpdate at once, while error,
 * finish and cancel each set the controller's shared result message and post it one second later.
 * On finish it also completes a cut by deleting the source and clearing the clipboard.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import java.io.File;

import net.priletra.sw2.fmgr.AddressType;
import net.priletra.sw2.fmgr.ClipboardState;
import net.priletra.sw2.fmgr.FileOperation;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.dialog.ProgressDialog;
import net.priletra.sw2.fmgr.fileops.FileOperationInfo;
import net.priletra.sw2.fmgr.fileops.OperationListener;

class PasteProgressListener implements OperationListener
{
	final PasteController owner;
	private final ProgressDialog dialog;

	PasteProgressListener(PasteController owner, ProgressDialog dlg)
	{
		this.owner = owner;
		this.dialog = dlg;
	}

	@Override
	public void onError(Exception e, FileOperationInfo info)
	{
		this.owner.resultTask.setMessage(owner.host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_result_error));
		owner.host.getHandler().postDelayed(this.owner.resultTask, 1000L);
	}

	@Override
	public void onProgress(FileOperationInfo info)
	{
		long percent = info.transferPercentage;

		// The dialog is updated only on every tenth percent
		if (percent % 10L == 0L)
		{
			// Example: 37 percent posts nothing and 40 posts a message ending in ...40%; if the
			// same multiple is reported twice, it is posted twice.
			owner.host.getHandler().post(new PasteProgressUpdate(this, this.dialog, percent));
		}
	}

	@Override
	public void onFinished(FileOperationInfo info)
	{
		this.owner.resultTask.setMessage(owner.host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_result_success));
		// The clipboard is read at finish time, and its current operation decides whether the
		// source is removed.
		String srcPath = ClipboardState.getPath();
		FileOperation operation = ClipboardState.getOperation();

		// A cut file is removed from its source once copied and the clipboard is cleared
		if (FileOperation.CUT == operation)
		{
			File inputFile = new File(srcPath);
			try
			{
				// Both delete and deleteOnExit are called; deleteOnExit only registers the path
				// for removal when the JVM exits.
				inputFile.delete();
				inputFile.deleteOnExit();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// Clearing the clipboard means later pastes of this file are not offered.
			ClipboardState.store(FileOperation.NONE,
					AddressType.NONE,
					null);
		}

		owner.host.getHandler().postDelayed(this.owner.resultTask, 1000L);
	}

	@Override
	public void onCancelled(FileOperationInfo info)
	{
		this.owner.resultTask.setMessage(owner.host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_result_cancel));
		owner.host.getHandler().postDelayed(this.owner.resultTask, 1000L);
	}
}
