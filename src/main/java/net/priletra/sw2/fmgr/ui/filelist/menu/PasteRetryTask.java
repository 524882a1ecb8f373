/*
 * Posted with a delay by PasteConfirmListener; starts the confirmed paste by calling
 * copyWithProgress on the controller with the target folder item.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;

class PasteRetryTask implements Runnable
{
	final PasteConfirmListener owner;
	private final FileItem item;

	PasteRetryTask(PasteConfirmListener owner, FileItem item)
	{
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void run()
	{
		this.owner.owner.copyWithProgress(this.item);
	}
}
