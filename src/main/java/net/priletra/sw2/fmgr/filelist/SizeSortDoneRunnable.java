/*
 * When run, calls resetSelection on the FileListScreen held by its SizeSortListener owner.
 */
package net.priletra.sw2.fmgr.filelist;

class SizeSortDoneRunnable implements Runnable
{
    final SizeSortListener owner;
    
    SizeSortDoneRunnable(SizeSortListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.resetSelection();
    }
}
