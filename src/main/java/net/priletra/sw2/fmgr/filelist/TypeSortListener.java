/*
 * On every update, ignoring the id, toggles the type sort order and calls highlightSortButton with
 * index 2 and a selection-reset runnable.
 */
package net.priletra.sw2.fmgr.filelist;

import net.priletra.extension.control.UpdateCallback;

class TypeSortListener implements UpdateCallback
{
    final FileListScreen owner;
    
    TypeSortListener(FileListScreen screen) {
        owner = screen;
    }

    @Override
    public void onUpdate(int id) {
        this.owner.sortState.toggleTypeOrder();
        this.owner.highlightSortButton(2, new TypeSortDoneRunnable(this));
    }
}
