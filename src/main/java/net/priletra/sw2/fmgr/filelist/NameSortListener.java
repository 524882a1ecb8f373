/*
 * On every update, ignoring the id, toggles the name sort order and calls highlightSortButton with
 * index 0 and a selection-reset runnable.
 */
package net.priletra.sw2.fmgr.filelist;

import net.priletra.extension.control.UpdateCallback;

class NameSortListener implements UpdateCallback
{
    final FileListScreen owner;
    
    NameSortListener(FileListScreen screen) {
        owner = screen;
    }

    @Override
    public void onUpdate(int id) {
        this.owner.sortState.toggleNameOrder();
        this.owner.highlightSortButton(0, new NameSortDoneRunnable(this));
    }
}
