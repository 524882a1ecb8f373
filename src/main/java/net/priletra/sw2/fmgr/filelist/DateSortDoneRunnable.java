/*
 * When run, calls resetSelection on the FileListScreen held by its DateSortListener owner.
 */
package net.priletra.sw2.fmgr.filelist;

class DateSortDoneRunnable implements Runnable
{
    final DateSortListener owner;
    
    DateSortDoneRunnable(DateSortListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.resetSelection();
    }
}
