/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * the extension service. The host's broadcasts reach it through the extension's receiver;
 * it answers registration requests and hands every control event to the host's control.
 */
package com.sonyericsson.extras.liveware.extension.util;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.extension.util.a.b;
import com.sonyericsson.extras.liveware.extension.util.a.c;
import com.sonyericsson.extras.liveware.extension.util.a.d;
import com.sonyericsson.extras.liveware.extension.util.c.i;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 extends Service {
    private static final String TAG = "ExtensionSdk";
    private static final String CONTROL = "com.sonyericsson.extras.aef.control.";
    public static final String HOSTAPP_PERMISSION = "com.sonyericsson.extras.liveware.aef.HOSTAPP_PERMISSION";

    // From the host.
    public static final String REGISTER_REQUEST = "com.sonyericsson.extras.aef.registration.REGISTER_REQUEST";
    public static final String START = CONTROL + "START";
    public static final String RESUME = CONTROL + "RESUME";
    public static final String PAUSE = CONTROL + "PAUSE";
    public static final String STOP = CONTROL + "STOP";
    public static final String DESTROY = CONTROL + "DESTROY";
    public static final String KEY_EVENT = CONTROL + "KEY_EVENT";
    public static final String SWIPE_EVENT = CONTROL + "SWIPE_EVENT";
    public static final String TOUCH_EVENT = CONTROL + "TOUCH_EVENT";
    public static final String OBJECT_CLICK = CONTROL + "OBJECT_CLICK";
    public static final String LIST_ITEM_CLICK = CONTROL + "LIST_ITEM_CLICK";
    public static final String LIST_ITEM_SELECTED = CONTROL + "LIST_ITEM_SELECTED";
    public static final String LIST_REQUEST_ITEM = CONTROL + "LIST_REQUEST_ITEM";
    public static final String MENU_ITEM_SELECTED = CONTROL + "MENU_ITEM_SELECTED";

    // To the host.
    public static final String REGISTER = "com.sonyericsson.extras.aef.registration.REGISTER";
    public static final String SHOW_LAYOUT = CONTROL + "SHOW_LAYOUT";
    public static final String SEND_TEXT = CONTROL + "SEND_TEXT";
    public static final String SEND_IMAGE = CONTROL + "SEND_IMAGE";
    public static final String SHOW_MENU = CONTROL + "SHOW_MENU";
    public static final String LIST_ITEM = CONTROL + "LIST_ITEM";
    public static final String LIST_COUNT = CONTROL + "LIST_COUNT";
    public static final String LIST_POSITION = CONTROL + "LIST_POSITION";
    public static final String SCREEN_STATE = CONTROL + "SCREEN_STATE";
    public static final String STOP_REQUEST = CONTROL + "STOP_REQUEST";

    public static final String EXTRA_HOST_PACKAGE = "host_package_name";
    public static final String EXTRA_EXTENSION_PACKAGE = "aea_package_name";
    public static final String EXTRA_WIDTH = "width";
    public static final String EXTRA_HEIGHT = "height";
    public static final String EXTRA_LAYOUT_REFERENCE = "layout_reference";
    public static final String EXTRA_LAYOUT_ID = "layout_id";
    public static final String EXTRA_LAYOUT_DATA = "layout_data";
    public static final String EXTRA_ROW_LAYOUT = "row_layout";
    public static final String EXTRA_TEXT = "text_from extension";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_DATA_URI = "data_uri";
    public static final String EXTRA_MENU_ITEMS = "menu_items";
    public static final String EXTRA_MENU_ITEM_ID = "menu_item_id";
    public static final String EXTRA_LIST_COUNT = "list_count";
    public static final String EXTRA_LIST_POSITION = "list_position";
    public static final String EXTRA_LIST_ITEM_ID = "list_item_id";
    public static final String EXTRA_CLICK_TYPE = "click_type";
    public static final String EXTRA_KEY_ACTION = "key_action";
    public static final String EXTRA_KEY_CODE = "key_code";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_DIRECTION = "direction";
    public static final String EXTRA_TOUCH_TYPE = "touch_type";
    public static final String EXTRA_SCREEN_STATE = "screen_state";

    private final String extensionKey;
    private final Map<String, com.sonyericsson.extras.liveware.extension.util.a.a_2> controls =
            new HashMap<String, com.sonyericsson.extras.liveware.extension.util.a.a_2>();

    public b_2(String extensionKey) {
        this.extensionKey = extensionKey;
    }

    /** The registration information. */
    protected abstract i d();

    protected abstract boolean e();

    /** Creates the control for a host application. */
    public abstract com.sonyericsson.extras.liveware.extension.util.a.a_2 b(String hostAppPackageName);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            handle(intent);
        }
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        String action = intent.getAction();
        String host = intent.getStringExtra(EXTRA_HOST_PACKAGE);
        if (REGISTER_REQUEST.equals(action)) {
            register(host, intent.getIntExtra(EXTRA_WIDTH, 0), intent.getIntExtra(EXTRA_HEIGHT, 0));
            return;
        }
        if (START.equals(action) && !controls.containsKey(host)) {
            try {
                controls.put(host, b(host));
            } catch (IllegalArgumentException e) {
                android.util.Log.w(TAG, extensionKey + ": no control for " + host + ": " + e.getMessage());
                return;
            }
        }
        com.sonyericsson.extras.liveware.extension.util.a.a_2 control = controls.get(host);
        if (control == null) {
            return;
        }
        int reference = intent.getIntExtra(EXTRA_LAYOUT_REFERENCE, -1);
        int clickType = intent.getIntExtra(EXTRA_CLICK_TYPE, 0);
        if (START.equals(action)) {
            control.g();
        } else if (RESUME.equals(action)) {
            control.j();
        } else if (PAUSE.equals(action)) {
            control.i();
        } else if (STOP.equals(action)) {
            control.h();
        } else if (DESTROY.equals(action)) {
            control.f();
            controls.remove(host);
        } else if (KEY_EVENT.equals(action)) {
            control.a(intent.getIntExtra(EXTRA_KEY_ACTION, 0), intent.getIntExtra(EXTRA_KEY_CODE, 0),
                    intent.getLongExtra(EXTRA_TIME, 0));
        } else if (SWIPE_EVENT.equals(action)) {
            control.b(intent.getIntExtra(EXTRA_DIRECTION, 0));
        } else if (TOUCH_EVENT.equals(action)) {
            control.a(new d(intent.getIntExtra(EXTRA_TOUCH_TYPE, 0)));
        } else if (OBJECT_CLICK.equals(action)) {
            control.a(new c(clickType, reference));
        } else if (LIST_ITEM_CLICK.equals(action)) {
            control.a(listItem(intent), clickType, intent.getIntExtra(EXTRA_ROW_LAYOUT, -1));
        } else if (LIST_ITEM_SELECTED.equals(action)) {
            control.a(listItem(intent));
        } else if (LIST_REQUEST_ITEM.equals(action)) {
            control.a(reference, intent.getIntExtra(EXTRA_LIST_POSITION, -1));
        } else if (MENU_ITEM_SELECTED.equals(action)) {
            control.c(intent.getIntExtra(EXTRA_MENU_ITEM_ID, -1));
        }
    }

    private static b listItem(Intent intent) {
        b item = new b();
        item.a = intent.getIntExtra(EXTRA_LAYOUT_REFERENCE, -1);
        item.c = intent.getIntExtra(EXTRA_LIST_ITEM_ID, -1);
        item.d = intent.getIntExtra(EXTRA_LIST_POSITION, -1);
        return item;
    }

    /** Sends the registration values to the host when the extension has a control for its display. */
    private void register(String host, int width, int height) {
        i info = d();
        if (info.f() <= 0 || !info.b(width, height)) {
            android.util.Log.w(TAG, extensionKey + ": display " + width + "x" + height + " not supported");
            return;
        }
        Intent answer = new Intent(REGISTER);
        ContentValues values = info.b();
        for (String key : values.keySet()) {
            answer.putExtra(key, values.getAsString(key));
        }
        answer.putExtra(EXTRA_EXTENSION_PACKAGE, getPackageName());
        answer.setPackage(host);
        sendBroadcast(answer, HOSTAPP_PERMISSION);
    }
}
