/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * one row of a list on the watch.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.os.Bundle;

public class b {
    /** The list view's id. */
    public int a;
    /** The row's layout. */
    public int b;
    /** The row's item id. */
    public int c;
    /** The row's position. */
    public int d;
    /** The row's data. */
    public Bundle[] e;
}
