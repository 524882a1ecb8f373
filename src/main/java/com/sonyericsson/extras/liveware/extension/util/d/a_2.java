/*
 * Holds one set of constructor values as final fields (context, package name, minimum API level,
 * an enabled flag, a name, pixel width and height, and density) plus a derived key string; k
 * starts as null.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

import android.content.Context;

public class a_2 {
    private final Context a;
    private final String b;
    private final int c;
    private final c d;
    private final boolean e;
    private final String f;
    private final int g;
    private final int h;
    private final int i;
    private final String j;

    private b k = null;

    /**
     * signature must be non-null, because the key is built by calling its a() method.
     */
    public a_2(final Context context,
            final String packageName,
            final int minApiLevel,
            final c signature,
            final boolean enabled,
            final String name,
            final int widthPx,
            final int heightPx,
            final int densityDpi) {
        this.a = context;
        this.b = packageName;
        this.c = minApiLevel;
        this.d = signature;
        this.e = enabled;
        this.f = name;
        this.g = widthPx;
        this.h = heightPx;
        this.i = densityDpi;
        // key made of the package name and the value of d
        this.j = packageName + "." + signature.a();
    }
}
