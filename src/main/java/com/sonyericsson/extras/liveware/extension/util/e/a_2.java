package com.sonyericsson.extras.liveware.extension.util.e;

import android.content.Context;

/**
 * Base class that keeps track of whether it has been started and passes
 * start, stop and destroy on to the hooks of its subclasses.
 */
public abstract class a_2 {

    /**
     * Application context.
     */
    protected final Context a;
    /**
     * Package name of the host application.
     */
    protected final String b;

    /**
     * True after a() and until b(). c() reads it so that e() is called from c() only while the
     * object is still started.
     */
    private boolean c = false;

    public a_2(final Context context,
            final String hostAppPackageName) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (hostAppPackageName == null) {
            throw new IllegalArgumentException("hostAppPackageName == null");
        }
        this.a = context;
        this.b = hostAppPackageName;
    }

    public abstract void d();

    public void f() {

    }

    public void g() {

    }

    public abstract void e();

    public void a(final int widthPx, final int heightPx) {

    }

    public void a(final int widthPx, final int heightPx, final int densityDpi) {

    }

    /**
     * The flag is set before d() runs, so it stays true even if d() throws.
     */
    public final void a() {
        this.c = true;
        d();
    }

    public final void b() {
        this.c = false;
        e();
    }

    /**
     * g() runs whether or not the object was started.
     */
    public final void c() {
        if (this.c) {
            b();
        }
        g();
    }

}
