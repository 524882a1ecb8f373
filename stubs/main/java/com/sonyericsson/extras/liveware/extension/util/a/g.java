/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * the click listener of a view of the layout.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

public interface g {
    void a();
}
