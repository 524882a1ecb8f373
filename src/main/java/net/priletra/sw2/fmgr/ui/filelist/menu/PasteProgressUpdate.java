/*
 * Runs on the host's handler and replaces the progress dialog's text with the copying message,
 * filling its argument with the percentage: 40 gives ...40%.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.dialog.ProgressDialog;

class PasteProgressUpdate implements Runnable
{
	final PasteProgressListener owner;
	private final ProgressDialog dialog;
	private final long percent;

	PasteProgressUpdate(PasteProgressListener owner, ProgressDialog dlg, long percent)
	{
		this.owner = owner;
		this.dialog = dlg;
		this.percent = percent;
	}

	@Override
	public void run()
	{
		dialog.setMessageText(owner.owner.host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_progress_now_copying_msg,
				"..." + this.percent + "%"));
	}
}
