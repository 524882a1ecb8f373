/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * the registration information an extension gives its host.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.ContentValues;

public abstract class i {
    /** Notification API version. */
    public abstract int a();

    /** The values registered with the host. */
    public abstract ContentValues b();

    /** Whether a display of this size is supported. */
    public abstract boolean b(int width, int height);

    public abstract int d();

    /** Control API version; 0 means the extension has no control. */
    public abstract int f();

    public abstract int h();

    public abstract boolean k();
}
