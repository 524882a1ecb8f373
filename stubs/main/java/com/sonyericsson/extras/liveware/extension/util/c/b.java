/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * host application checks.
 */
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.Context;
import android.content.pm.PackageManager;

public class b {
    /** Whether the host application is installed on the phone. */
    public static boolean a(Context context, String hostAppPackageName) {
        try {
            context.getPackageManager().getPackageInfo(hostAppPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
