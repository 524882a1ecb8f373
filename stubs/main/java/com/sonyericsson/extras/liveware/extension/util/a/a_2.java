/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * the control that draws on the watch. The host's events arrive as the callbacks below,
 * and everything sent to the watch leaves as a broadcast to the host application.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sonyericsson.extras.liveware.extension.util.b_2;

import java.io.ByteArrayOutputStream;

public class a_2 {
    protected final Context a;
    /** Package name of the host application. */
    protected final String b_4;

    public a_2(Context context, String hostAppPackageName) {
        this.a = context;
        this.b_4 = hostAppPackageName;
    }

    public Context getContext() {
        return a;
    }

    // Callbacks from the host, empty here for subclasses to fill.

    public void a(int code) {
    }

    /** Key event. */
    public void a(int action, int keyCode, long timeStamp) {
    }

    /** Touch event. */
    public void a(d event) {
    }

    /** Swipe. */
    public void b(int direction) {
    }

    /** Destroy. */
    public void f() {
    }

    /** Start. */
    public void g() {
    }

    /** Stop. */
    public void h() {
    }

    /** Pause. */
    public void i() {
    }

    /** Resume. */
    public void j() {
    }

    /** List item selected. */
    public void a(b item) {
    }

    /** List item clicked. */
    public void a(b item, int clickType, int itemLayoutReference) {
    }

    /** Object click. */
    public void a(c event) {
    }

    /** Menu item selected. */
    public void c(int menuItemId) {
    }

    /** The host asks for a list row. */
    public void a(int layoutReference, int position) {
    }

    /** Menu key; true when handled. */
    public boolean n() {
        return false;
    }

    // Sent to the watch.

    /** Shows a layout with its data. */
    public void a(int layoutId, Bundle[] data) {
        Intent intent = new Intent(b_2.SHOW_LAYOUT);
        intent.putExtra(b_2.EXTRA_LAYOUT_ID, layoutId);
        intent.putExtra(b_2.EXTRA_LAYOUT_DATA, data);
        send(intent);
    }

    public void a(int layoutReference, String text) {
        Intent intent = new Intent(b_2.SEND_TEXT);
        intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, layoutReference);
        intent.putExtra(b_2.EXTRA_TEXT, text);
        send(intent);
    }

    /** Sends a bitmap as PNG bytes. */
    public void a(int layoutReference, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        }
        Intent intent = new Intent(b_2.SEND_IMAGE);
        intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, layoutReference);
        intent.putExtra(b_2.EXTRA_DATA, bytes.toByteArray());
        send(intent);
    }

    /** Sends an image resource of the extension. */
    public void b(int layoutReference, int resourceId) {
        Intent intent = new Intent(b_2.SEND_IMAGE);
        intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, layoutReference);
        intent.putExtra(b_2.EXTRA_DATA_URI, com.sonyericsson.extras.liveware.extension.util.e_2.a(a, resourceId));
        send(intent);
    }

    /** Shows the menu. */
    public void a(Bundle[] menuItems) {
        Intent intent = new Intent(b_2.SHOW_MENU);
        intent.putExtra(b_2.EXTRA_MENU_ITEMS, menuItems);
        send(intent);
    }

    /** Sends one list row. */
    public void b(b item) {
        Intent intent = new Intent(b_2.LIST_ITEM);
        intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, item.a);
        intent.putExtra(b_2.EXTRA_ROW_LAYOUT, item.b);
        intent.putExtra(b_2.EXTRA_LIST_ITEM_ID, item.c);
        intent.putExtra(b_2.EXTRA_LIST_POSITION, item.d);
        intent.putExtra(b_2.EXTRA_LAYOUT_DATA, item.e);
        send(intent);
    }

    public void sendListCount(int layoutReference, int count, boolean uniformRows) {
        Intent intent = new Intent(b_2.LIST_COUNT);
        intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, layoutReference);
        intent.putExtra(b_2.EXTRA_LIST_COUNT, count);
        send(intent);
    }

    public void sendListPosition(int layoutReference, int position) {
        Intent intent = new Intent(b_2.LIST_POSITION);
        intent.putExtra(b_2.EXTRA_LAYOUT_REFERENCE, layoutReference);
        intent.putExtra(b_2.EXTRA_LIST_POSITION, position);
        send(intent);
    }

    /** Screen state: 0 off, 1 dim, 2 on. */
    public void d(int state) {
        Intent intent = new Intent(b_2.SCREEN_STATE);
        intent.putExtra(b_2.EXTRA_SCREEN_STATE, state);
        send(intent);
    }

    /** Asks the host to stop this extension. */
    public void k() {
        send(new Intent(b_2.STOP_REQUEST));
    }

    /** Keeps a view for each view with an id in the inflated layout. */
    public i a(View layout) {
        i views = new i();
        collect(layout, views);
        return views;
    }

    private void collect(View view, i views) {
        if (view.getId() != View.NO_ID) {
            views.add(new e(view.getId()));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) {
                collect(group.getChildAt(n), views);
            }
        }
    }

    private void send(Intent intent) {
        intent.putExtra(b_2.EXTRA_EXTENSION_PACKAGE, a.getPackageName());
        intent.setPackage(b_4);
        a.sendBroadcast(intent, b_2.HOSTAPP_PERMISSION);
    }
}
