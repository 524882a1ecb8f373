/*
 * Builds host-app intents for image, text and vibration commands and broadcasts them only to the
 * host package named at construction. sendImage and sendText carry the layout reference of the
 * target view. Every send goes through sendIntent, which adds this app's package name.
 * ControlUpdater takes the Handler through getHandler and posts its send tasks onto it.
 */
package net.priletra.extension.send;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.sonyericsson.extras.liveware.extension.util.a_2;
import com.sonyericsson.extras.liveware.extension.util.e_2;

public class ExtensionSender {

    /**
     * Both densities are the default, so a decode with these options would not rescale for screen
     * density.
     */
    private final BitmapFactory.Options bitmapOptions;
    private final Context context;
    private final Handler handler;
    private final String hostAppPackageName;

    /**
     * While true, sendImage and sendText return without sending; vibrate and sendIntent do not
     * check it.
     */
    public boolean disabled = false;

    public ExtensionSender(final Context context, final Handler handler, final String hostAppPackageName) {

        this.context = context;
        this.handler = handler;

        bitmapOptions = new BitmapFactory.Options();

        bitmapOptions.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        bitmapOptions.inTargetDensity = DisplayMetrics.DENSITY_DEFAULT;
        this.hostAppPackageName = hostAppPackageName;

    }

    public Handler getHandler() {
        return handler;
    }

    public void sendImage(int layoutNumber, int resourceId) {
        if (!disabled) {
            a_2.d("sendImage");
            Intent intent = new Intent("com.sonyericsson.extras.aef.control.SEND_IMAGE");
            intent.putExtra("layout_reference", layoutNumber);
            intent.putExtra("data_uri", e_2.a(context, resourceId));
            sendIntent(intent);
        }
    }

    public void vibrate(int onDuration, int offDuration, int repeats) {
        a_2.a("startVibrator: onDuration: " + onDuration + ", offDuration: " + offDuration + ", repeats: " + repeats);
        Intent intent = new Intent("com.sonyericsson.extras.aef.control.VIBRATE");
        intent.putExtra("on_duration", onDuration);
        intent.putExtra("off_duration", offDuration);
        intent.putExtra("repeats", repeats);
        sendIntent(intent);

    }

    public void sendText(int layoutNumber, String value) {
        if (!disabled) {
            a_2.d("sendText: " + value);
            Intent intent = new Intent("com.sonyericsson.extras.aef.control.SEND_TEXT");
            intent.putExtra("layout_reference", layoutNumber);
            intent.putExtra("text_from extension", value);
            sendIntent(intent);
        }
    }

    /**
     * setPackage limits delivery to the host package, and the permission argument means only
     * receivers that hold that permission get the broadcast.
     */
    public void sendIntent(Intent intent) {
        intent.putExtra("aea_package_name", context.getPackageName());
        intent.setPackage(hostAppPackageName); // Send to target package only.
        context.sendBroadcast(intent, "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION");
    }


}
