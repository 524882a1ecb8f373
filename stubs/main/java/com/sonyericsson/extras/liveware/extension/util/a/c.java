/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * a click on a view of the watch's layout.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

public class c {
    private final int clickType;
    private final int viewId;

    public c(int clickType, int viewId) {
        this.clickType = clickType;
        this.viewId = viewId;
    }

    /** 0 for a short click, 1 for a long one. */
    public int a() {
        return clickType;
    }

    /** The clicked view's id, -1 for none. */
    public int b() {
        return viewId;
    }
}
