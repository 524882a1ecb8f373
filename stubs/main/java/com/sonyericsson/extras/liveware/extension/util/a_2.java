/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * debug logging.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.util.Log;

public class a_2 {
    private static final String TAG = "ExtensionSdk";

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
