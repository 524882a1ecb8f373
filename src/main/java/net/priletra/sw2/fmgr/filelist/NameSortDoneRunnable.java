/*
 * When run, calls resetSelection on the FileListScreen held by its NameSortListener owner.
 */
package net.priletra.sw2.fmgr.filelist;

class NameSortDoneRunnable implements Runnable
{
    final NameSortListener owner;
    
    NameSortDoneRunnable(NameSortListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.resetSelection();
    }
}
