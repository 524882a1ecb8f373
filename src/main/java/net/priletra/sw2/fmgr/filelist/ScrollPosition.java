package net.priletra.sw2.fmgr.filelist;

/**
 * top starts at 0. index keeps Java's default of 0.
 */
class ScrollPosition {
    public int index;
    public int top;

    final FileListScreen screen;

    ScrollPosition(FileListScreen owner) {
        screen = owner;
        this.top = 0;
    }
}
