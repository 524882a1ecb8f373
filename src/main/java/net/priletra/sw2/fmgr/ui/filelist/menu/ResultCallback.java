/*
 * Reports whether an operation succeeded, together with the item it acted on.
 */
package net.priletra.sw2.fmgr.ui.filelist.menu;

import net.priletra.filemgr.browse.model.FileItem;

public interface ResultCallback
{
	public void onResult(boolean isOk, FileItem file);
}
