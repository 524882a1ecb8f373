/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * a view of the layout sent to the watch.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

public class e {
    private final int id;
    g listener;

    public e(int id) {
        this.id = id;
    }

    public int c() {
        return id;
    }

    public void a(g listener) {
        this.listener = listener;
    }
}
