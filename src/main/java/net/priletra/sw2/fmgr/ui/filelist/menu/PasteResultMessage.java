/*
 * Shows the outcome of a paste in a simple dialog. The controller keeps one instance, and
 * PasteProgressListener calls setMessage just before posting it, so run shows the latest result
 * text.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.dialog.SimpleDialog;

final class PasteResultMessage implements Runnable
{
	private String message;
	final PasteController owner;

	PasteResultMessage(PasteController owner)
	{
		this.owner = owner;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	@Override
	public void run()
	{
		SimpleDialog dialog = (SimpleDialog) owner.host.getExtension().createControl(SimpleDialog.class);
		dialog.setTitle(owner.host.getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste_dlg_result_title));
		dialog.setMessage(this.message);
		// Only an overwrite paste tags the result with the strong-refresh command.
		if (owner.overwrite)
		{
			dialog.getIntent().putExtra(IntentKeys.screenResultCmdKey, "CMD_STRONG_REFRESH");
		}
		owner.host.queueRequest(dialog);
	}
}
