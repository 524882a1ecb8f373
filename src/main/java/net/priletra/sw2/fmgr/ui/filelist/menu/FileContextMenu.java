/*
 * Offers open, cut, delete and copy for a selected file and carries out the choice. Open writes a
 * folder-open command and the file's path into the intent and refreshes; cut and copy record the
 * path in the shared clipboard state and queue an acknowledgement dialog. Delete is a chain: a
 * yes/no dialog whose DeleteConfirmListener calls showDeleteProgress, which queues a progress
 * dialog and runs DeleteTask on a new thread; DeleteDoneListener then posts DeleteRefreshTask
 * after 1.5 s to queue the final dialog.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.sw2.fmgr.AddressType;
import net.priletra.sw2.fmgr.ClipboardState;
import net.priletra.sw2.fmgr.FileOperation;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.dialog.ProgressButtonType;
import net.priletra.sw2.fmgr.dialog.ProgressDialog;
import net.priletra.sw2.fmgr.dialog.SelectionDialog;
import net.priletra.sw2.fmgr.dialog.SimpleDialog;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;

/**
 * Context menu for a single file. Item indices 0 to 3 follow the order of the array returned by
 * getItems.
 */
public class FileContextMenu extends SelectionDialog
{
	/**
	 * Called once the user confirms. The progress dialog gets no button and is queued before the
	 * delete starts, so it is on screen while the worker thread runs. The completion dialog is
	 * wired as DeleteDoneListener then DeleteRefreshTask, so it appears whether or not the delete
	 * succeeded.
	 */
	void showDeleteProgress(YesNoDialog dlg, final FileItem selection)
	{
		final ProgressDialog progressDlg = (ProgressDialog) getExtension().createControl(ProgressDialog.class);
		progressDlg.setTitle(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete_progress_dialog_title));
		progressDlg.setMessage(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete_progress_dialog_msg));
		progressDlg.setButtonType(ProgressButtonType.NO_BUTTON);
		progressDlg.submitRequest(selection);
		queueRequest(progressDlg);
		DeleteRefreshTask refreshDlgTask = new DeleteRefreshTask(this, selection);
		ResultCallback statusListener = new DeleteDoneListener(this, refreshDlgTask);
		deleteAsync(selection, statusListener);
	}

	/**
	 * Returns true only when the item is an existing regular file and File.delete reports success;
	 * a directory or a missing path gives false without touching the disk, and any exception is
	 * printed and also gives false. Runs on the worker thread from DeleteTask.
	 */
	boolean deleteFile(FileItem item)
	{
		try
		{
			File file = item.getFile();

			if ((!file.exists()) || (!file.isFile())) 
			{
				return false;
			}
			
			return file.delete();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}
	
	public FileContextMenu(Context context, String hostAppPackageName, FmgrExtension extension, Intent intent)
	{
		super(context, hostAppPackageName, extension, intent);
	}

	@Override
	public String[] getItems()
	{
		// This order fixes the indices in onItemClick: 0 open, 1 cut, 2 delete, 3 copy.
		return new String[] {getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_open),
				getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_cut),
				getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete), 
				getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_copy)};
	}

	@Override
	protected String getPositiveText()
	{
		return getString(R.string.priletra_net_sw2_filemgr_dialog_close);
	}

	@Override
	protected void onPositive()
	{
		// The close button only requests a refresh; no clipboard or file change is made.
		requestRefresh();
	}

	@Override
	protected void onRefresh() {}

	/**
	 * Starts a new thread for each call, and the listener is then called from that thread, so any
	 * UI work in it has to be posted to the handler, as DeleteDoneListener does.
	 */
	public void deleteAsync(FileItem item, ResultCallback listener)
	{
		Runnable task = new DeleteTask(this, item, listener);
		new Thread(task).start();
	}

	@Override
	protected void onItemClick(int index)
	{
		FileItem selection;
		SimpleDialog dialog;
		
		switch (index)
		{
		case 0:
			// Open reuses the folder-open command, with the selected file's path as its value.
			getIntent().putExtra(IntentKeys.screenResultCmdKey, "CMD_OPEN_FOLDER");
			getIntent().putExtra(IntentKeys.screenResultCmdValueKey, getSelection().getPath());
			requestRefresh();
			return;
			
		case 1:
            selection = getSelection();
			String path = selection.getPath();
			// Cut only records the path with the CUT operation; nothing moves until a later paste,
			// after whose copy PasteProgressListener deletes the source and clears the clipboard.
			ClipboardState.store(FileOperation.CUT,
					AddressType.FILE_ADDRESS,
					path);
			// The acknowledgement dialog is bound to the selection and names the file through the
			// string's format argument.
			dialog = (SimpleDialog) getExtension().createControl(SimpleDialog.class);
			String fileName = selection.getFile().getName();
			dialog.submitRequest(selection);
			dialog.setTitle(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_cut_dlg_title));
			dialog.setMessage(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_cut_dlg_msg, fileName));
			queueRequest(dialog);
			break;
			
		case 2:
            selection = getSelection();
			// Delete first asks for confirmation; a yes reaches showDeleteProgress with this same
			// selection.
			YesNoDialog yesNoDlg = (YesNoDialog) getExtension().createControl(YesNoDialog.class);
			String nameToDelete = selection.getFile().getName();
			yesNoDlg.submitRequest(selection);
			yesNoDlg.setTitle(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete_dlg_pre_confirm_title));
			yesNoDlg.setMessage(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete_dlg_pre_confirm_msg, nameToDelete));
			queueRequest(yesNoDlg);
			yesNoDlg.setListener(new DeleteConfirmListener(this, selection));					
			break;
			
		case 3:			
            selection = getSelection();
			String sourcePath = selection.getPath();
			// Copy records the path with COPY, so after a paste the source stays and the clipboard
			// entry is kept, allowing further pastes of the same file.
			ClipboardState.store(FileOperation.COPY,
					AddressType.FILE_ADDRESS, 
					sourcePath);
			dialog = (SimpleDialog) getExtension().createControl(SimpleDialog.class);
			String name = selection.getFile().getName();
			dialog.submitRequest(selection);
			dialog.setTitle(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_copy_dlg_title));
			dialog.setMessage(getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_copy_dlg_msg, name));
			queueRequest(dialog);
			break;
		}
	}

	@Override
	protected void onNothingChanged() {}
}
