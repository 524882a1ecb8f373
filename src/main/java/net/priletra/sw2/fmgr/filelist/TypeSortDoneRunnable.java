/*
 * When run, calls resetSelection on the FileListScreen held by its TypeSortListener owner.
 */
package net.priletra.sw2.fmgr.filelist;

class TypeSortDoneRunnable implements Runnable
{
    final TypeSortListener owner;
    
    TypeSortDoneRunnable(TypeSortListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.resetSelection();
    }
}
