/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * a touch on the watch's screen.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

public class d {
    public final int type;

    public d(int type) {
        this.type = type;
    }
}
