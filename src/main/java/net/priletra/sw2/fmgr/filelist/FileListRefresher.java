/*
 * Rebuilds the file list screen for a newly shown directory when run on the screen's listHandler.
 * It picks a layout, shows the folder label, refills fileItems in sorted order and scrolls near
 * the previously selected path. It then sets the empty-folder text and redraws the sort indicator.
 * All the state it changes lives on the owner callback's screen.
 */
package net.priletra.sw2.fmgr.filelist;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.filemgr.item.DirLabels;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.SharedKeyHolder;

class FileListRefresher implements Runnable
{
    final FileItemCallback owner;
    
    FileListRefresher(FileItemCallback callback, FileItem directory, List fileList) {
        owner = callback;
        folder = directory;
        files = fileList;
    }

    @Override
    public void run() {
        boolean virtualroot;

        // Global root and virtual directories get the layout without a sort bar, and
        // FileSortState.sortFiles also leaves them unsorted.
        if ((RootType.GLOBAL_ROOT_DIRECTORY == folder.getFileType())
                || (RootType.VIRTUAL_DIRECTORY == folder.getFileType()))
            virtualroot = true;
        else virtualroot = false;

        if (virtualroot) {
            owner.screen.a(R.layout.sw2_screens_filelist_layout_no_sort_bar, (Bundle[]) null);
        } else {
            owner.screen.a(R.layout.sw2_screens_filelist_layout_normal, (Bundle[]) null);
        }

        String label = DirLabels.getInstance(owner.screen.getContext(), FileSystemManager.getInstance()).getLabel(folder);
        label = owner.screen.ellipsize(label, 10, 215);
        owner.screen.a(R.id.tv_screen_filelist_folder_address, label);
        // files goes through sortFiles before it is copied in, and the selection search below
        // walks the same files list, so the indices it finds follow the order of fileItems.
        owner.screen.fileItems.clear();
        owner.screen.sortState.sortFiles(folder, files);
        owner.screen.fileItems.addAll(files);
        owner.screen.sendListCount(R.id.lv_screen_filelist_fileitemlist, files.size(), true);

        // Restore previous selection
        String selectedPath = SharedKeyHolder.selectedPath;
        int firstVisible = 0;
        // If selectedPath is null, firstVisible stays 0. There is no break, so when several paths
        // match, the last match wins.
        if (selectedPath != null) {
            int i = 0;
            for (Iterator it = files.iterator(); it.hasNext();) {
                FileItem item = (FileItem) it.next();
                if (selectedPath.equals(item.getPath()))
                    firstVisible = i;
                i++;
            }
        }

        // Only a match past the offset scrolls, landing one row above it. For example, in a normal
        // folder a match at 5 gives position 4 and a match at 2 gives 0, while under a virtual
        // root a match at 3 gives 0.
        final int visOffset = virtualroot ? 3 : 2;
        if (firstVisible > visOffset) firstVisible -= 1;
        else firstVisible = 0;

        // Keep showing the previous selection
        owner.screen.sendListPosition(R.id.lv_screen_filelist_fileitemlist,firstVisible);

        if (files.size() == 0) {
            owner.screen.a(R.id.tv_screen_filelist_folder_is_empty,
                    owner.screen.getString(R.string.priletra_net_sw2_filemgr_text_folder_is_empty));
        } else {
            owner.screen.a(R.id.tv_screen_filelist_folder_is_empty, " ");
        }

        ScrollPosition indicator = owner.screen.getSortIndicator();
        owner.screen.b(indicator.viewId, indicator.imageId);
    }
    
    private final FileItem folder;
    private final List files;
}
