/*
 * Forwards each received broadcast to the extension service by retargeting the same intent,
 * keeping its original action and extras.
 */
package net.priletra.sw2.fmgr.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for extension broadcasts.
 */
public class ExtensionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Start service
        intent.setClass(context, PriletraExplorerExtensionService.class);
        context.startService(intent);
    }
}
