package net.priletra.sw2.fmgr.filelist;

/**
 * imageId starts at 0. viewId keeps Java's default of 0.
 */
class ScrollPosition {
    public int viewId;
    public int imageId;

    final FileListScreen screen;

    ScrollPosition(FileListScreen owner) {
        screen = owner;
        this.imageId = 0;
    }
}
