/*
 * Builds the dialog shown once a delete has finished: it takes a simple dialog from the extension,
 * bound to the deleted item, gives it a title and a message naming the file, and queues it on the
 * menu.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.dialog.SimpleDialog;

class DeleteRefreshTask implements Runnable
{
	final FileContextMenu owner;
	private final FileItem item;

	DeleteRefreshTask(FileContextMenu owner, FileItem selection)
	{
		this.owner = owner;
		this.item = selection;
	}

	@Override
	public void run()
	{
		SimpleDialog simpleDlg = (SimpleDialog) this.owner.getExtension().createControl(SimpleDialog.class);
		// The name comes from the item's File, which keeps its name even after the file itself is
		// gone.
		String fileName = this.item.getFile().getName();
		simpleDlg.submitRequest(this.item);
		simpleDlg.setTitle(owner.getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete_dlg_after_confirm_title));
		simpleDlg.setMessage(owner.getString(R.string.priletra_net_sw2_filemgr_context_menu_opfile_delete_dlg_after_confirm_msg, fileName));
		// Tags the dialog's result with the strong-refresh command under screenResultCmdKey.
		simpleDlg.getIntent().putExtra(IntentKeys.screenResultCmdKey, "CMD_STRONG_REFRESH");
		this.owner.queueRequest(simpleDlg);
	}
}
