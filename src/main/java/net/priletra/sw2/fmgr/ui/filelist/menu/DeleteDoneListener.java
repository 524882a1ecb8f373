/*
 * Receives the end of a background delete and, whatever isOk says, posts the stored task to the
 * menu's handler 1500 ms later, moving it back from the worker thread.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;

class DeleteDoneListener implements ResultCallback
{
	final FileContextMenu owner;
	private final Runnable callback;

	DeleteDoneListener(FileContextMenu owner, Runnable callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean isOk, FileItem selection)
	{
		this.owner.getHandler().postDelayed(this.callback, 1500L);
	}
}
