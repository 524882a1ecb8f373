/*
 * On every update, ignoring the id, toggles the date sort order and calls highlightSortButton with
 * index 1 and a selection-reset runnable.
 */
package net.priletra.sw2.fmgr.filelist;

import net.priletra.extension.control.UpdateCallback;

class DateSortListener implements UpdateCallback
{
    final FileListScreen owner;
    
    DateSortListener(FileListScreen screen) {
        owner = screen;
    }

    @Override
    public void onUpdate(int id) {
        this.owner.sortState.toggleDateOrder();
        this.owner.highlightSortButton(1, new DateSortDoneRunnable(this));
    }
}
