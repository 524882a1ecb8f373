/*
 * Receives FileBrowser events: file clicks, each directory shown with its child list, and long
 * clicks on files and plain directories.
 */
package net.priletra.filemgr.browse;

import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;

public interface FileBrowserListener {

    void onItemClick(FileItem item);

    void onDirectoryShown(FileItem parentDir, List<FileItem> itemList);

    void onFileLongClick(FileItem item);

    void onDirectoryLongClick(FileItem item);
}
