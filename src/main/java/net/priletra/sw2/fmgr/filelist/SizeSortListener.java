/*
 * On every update, ignoring the id, toggles the size sort order and calls highlightSortButton with
 * index 3 and a selection-reset runnable.
 */
package net.priletra.sw2.fmgr.filelist;

import net.priletra.extension.control.UpdateCallback;

class SizeSortListener implements UpdateCallback
{
    final FileListScreen owner;
    
    SizeSortListener(FileListScreen screen) {
        owner = screen;
    }

    @Override
    public void onUpdate(int id) {
        this.owner.sortState.toggleSizeOrder();
        this.owner.highlightSortButton(3, new SizeSortDoneRunnable(this));
    }
}
