/*
 * Pastes the file named in the shared clipboard state into a chosen folder and shows its progress
 * in a dialog whose button can stop the copy. paste checks the source, gives the copier its source
 * and destination and asks for confirmation; PasteConfirmListener and PasteRetryTask then call
 * copyWithProgress, which shows progress and starts the copier. Copier events go to
 * PasteProgressListener, which sets the shared resultTask message and posts it. paste has to run
 * before copyWithProgress, because only paste sets the copier's paths.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import java.io.File;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.item.DirLabels;
import net.priletra.sw2.fmgr.ClipboardState;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.base.screen.BaseScreen;
import net.priletra.sw2.fmgr.dialog.ProgressButtonType;
import net.priletra.sw2.fmgr.dialog.ProgressDialog;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;
import net.priletra.sw2.fmgr.fileops.FileCopier;

public class PasteController
{
	/**
	 * A single result runnable serves success, error and cancel; its message is overwritten before
	 * each post.
	 */
	final PasteResultMessage resultTask = new PasteResultMessage(this);
	FileCopier copier = new FileCopier();
	/**
	 * When true, the confirmation dialog is submitted instead of queued, and the result dialog
	 * carries the strong-refresh command.
	 */
	boolean overwrite = false;
	BaseScreen host;

	public PasteController(BaseScreen screen)
	{
		this.host = screen;
	}

	/**
	 * The message starts with an empty progress argument, which PasteProgressUpdate later replaces
	 * with the percentage. The copier's listener is set before start, so it is in place for the
	 * first event of the copy.
	 */
	final void copyWithProgress(FileItem selection)
	{
		ProgressDialog progressDlg = (ProgressDialog) host.getExtension().createControl(ProgressDialog.class);
		progressDlg.setTitle(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_progress_now_copying_title));
		progressDlg.setMessage(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_progress_now_copying_msg, ""));
		progressDlg.setButtonType(ProgressButtonType.SINGLE_BUTTON);
		progressDlg.setPositiveText(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_progress_now_copying_cancel));
		progressDlg.submitRequest(selection);
		progressDlg.setListener(new PasteCancelListener(this));
		host.queueRequest(progressDlg);
		this.copier.setListener(new PasteProgressListener(this, progressDlg));
		this.copier.start();
	}

	public PasteController setOverwrite(boolean overwrite)
	{
		this.overwrite = overwrite;
		return this;
	}

	/**
	 * Returns without any dialog when the clipboard path does not name an existing regular file,
	 * for example when the source has been deleted or is a directory.
	 */
	public void paste(FileItem filesystemItem)
	{
		String sPath = ClipboardState.getPath();
		File inputFile = new File(sPath);

		if ((!inputFile.isFile()) || (!inputFile.exists()))
		{
			return;
		}

		String sFileName = inputFile.getName();
		String sFullFilePath = inputFile.getAbsolutePath();
		String path = filesystemItem.getPath();
		String folderLabel = DirLabels.getInstance(host.getContext(), FileSystemManager.getInstance()).getLabel(filesystemItem);
		// The file keeps its name: clipboard path /sdcard/a.txt pasted into folder /sdcard/Docs
		// gives the destination /sdcard/Docs/a.txt.
		String newFilePath = path + "/" + sFileName;
		this.copier.setSourcePath(sFullFilePath);
		this.copier.setDestinationPath(newFilePath);
		File outputFile = new File(newFilePath);
		YesNoDialog dlg = (YesNoDialog) host.getExtension().createControl(YesNoDialog.class);
		filesystemItem.getFile().getName();
		dlg.submitRequest(filesystemItem);

		// An existing file of the same name is overwritten only after confirmation
		if (outputFile.exists())
		{
			// Both branches pass the file name and the folder's display label from DirLabels as
			// format arguments; only the wording and the button texts differ.
			dlg.setTitle(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_same_file_exist_title));
			dlg.setMessage(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_same_file_exist_msg, sFileName, folderLabel));
			dlg.setPositiveText(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_same_file_exist_ok_overwrite));
			dlg.setNegativeText(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_same_file_exist_no_cancel));
		}
		else
		{
			dlg.setTitle(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_pre_confirm_title));
			dlg.setMessage(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_pre_confirm_msg, sFileName, folderLabel));
			dlg.setPositiveText(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_pre_confirm_ok));
			dlg.setNegativeText(host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_pre_confirm_no));
		}

		// overwrite only chooses submitRequest over queueRequest for this dialog; the progress and
		// result dialogs of this controller are queued either way.
		if (this.overwrite)
		{
			this.host.submitRequest(dlg);
		}
		else
		{
			this.host.queueRequest(dlg);
		}

		// The listener carries the folder item, so the delayed copy binds its progress dialog to
		// the same item.
		dlg.setListener(new PasteConfirmListener(this, filesystemItem));
	}
}
