/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * resource URIs that the host resolves.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.content.ContentResolver;
import android.content.Context;

public class e_2 {
    /** A URI string for a resource of the extension's package. */
    public static String a(Context context, int resourceId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resourceId;
    }
}
