/*
 * Body of the background thread started by deleteAsync: deletes the item through the menu and
 * reports the boolean outcome to the callback.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;

class DeleteTask implements Runnable
{
	final FileContextMenu owner;
	private final FileItem item;
	private final ResultCallback callback;

	DeleteTask(FileContextMenu owner, FileItem selection, ResultCallback cb)
	{
		this.owner = owner;
		this.item = selection;
		this.callback = cb;
	}

	@Override
	public void run()
	{
		boolean result = owner.deleteFile(this.item);
		// The callback may be null and is invoked on this worker thread.
		if (this.callback != null) 
		{
			this.callback.onResult(result, this.item);
		}
	}
}
