/*
 * Supplies the registration data the extension framework asks for through the superclass's
 * lettered methods. b() builds the ContentValues record from app resources and fixed keys, and
 * b(int, int) accepts a display size only when it matches the control size FmgrExtension reports
 * for this context.
 */
package net.priletra.sw2.fmgr.core;

import android.content.ContentValues;
import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.c.i;
import com.sonyericsson.extras.liveware.extension.util.e_2;

import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.R;

/**
 * Registration information for this extension.
 */
public class RegistrationInfo extends i {

    final Context mContext;

    protected RegistrationInfo(Context context) {
        // A null context is rejected at once, since every later method reads resources through it.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }

    // Notification API version, also reported in the registration values.
    @Override
    public int a() {
        return 0;
    }

    @Override
    public ContentValues b() {
        final String iconUri = e_2.a(
                mContext,
                R.drawable.icon);
        final String extensionIconUri = e_2.a(
                mContext, R.drawable.icon_extension);
        final ContentValues values = new ContentValues();
        values.put("configurationActivity", PriletraExplorerPreferenceActivity.class.getName());
        values.put("configurationText", mContext.getString(R.string.configuration_text));
        values.put("name", mContext.getString(R.string.extension_name));
        // Same key string the service passes to its superclass constructor.
        values.put("extension_key", "net.priletra.sw2.fmgr.key");
        values.put("iconLargeUri", iconUri);
        values.put("extensionIconUri", extensionIconUri);
        // The one extension icon URI fills both icon fields.
        values.put("extension48PxIconUri", extensionIconUri);
        // Reuses a(), so the registered value always matches what a() returns.
        values.put("notificationApiVersion", a());
        values.put("packageName", mContext.getPackageName());

        return values;
    }

    @Override
    public boolean b(int width, int height) {
        // Both dimensions must match exactly; an equal width with a different height returns
        // false.
        return width == FmgrExtension.getControlWidth(mContext) && height == FmgrExtension.getControlHeight(mContext);
    }

    @Override
    public int d() {
        return 0;
    }

    @Override
    public int f() {
        return 2;
    }

    @Override
    public int h() {
        return 0;
    }

    @Override
    public boolean k() {
        return true;
    }

}
