/*
 * Shared base for the extension's screens. It gives each screen a Handler, an ExtensionSender
 * bound to the host package, and a SettingsStore for strings and preferences. submitRequest and
 * queueRequest hand another screen to the extension and mark a refresh as pending. f then calls
 * onRefresh once and clears the flag, or calls onNothingChanged when no request was made, and j
 * also clears the flag after its superclass step.
 */
package net.priletra.sw2.fmgr.base.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import net.priletra.extension.send.ExtensionSender;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.ManagedControl;

public abstract class BaseScreen extends ManagedControl {
    public Handler handler = new Handler();
    ExtensionSender sender;
    private final SettingsStore settings;
    private boolean pendingRefresh = false;

    public BaseScreen(Context context, String hostAppPackageName, FmgrExtension extension, Intent intent) {
        super(context, hostAppPackageName, extension, intent);
        // The sender gets a new Handler of its own, separate from the public handler field.
        this.sender = new ExtensionSender(context, new Handler(), hostAppPackageName);
        this.settings = new SettingsStore(context);
    }

    public String getString(int resId, Object... args) {
        return this.settings.getText(resId, args);
    }

    protected String getPreference(String key, String defaultValue) {
        return this.settings.getPreference(key, defaultValue);
    }

    protected void putPreference(String key, String value) {
        this.settings.putPreference(key, value);
    }

    /**
     * Final with an empty body, so no subclass can react to this call.
     */
    @Override
    public final void a(int action) {
    }

    public void submitRequest(BaseScreen screen) {
        // The flag is set on this calling screen, not on the screen being handed over.
        this.pendingRefresh = true;
        getExtension().pushControl(screen);
    }

    public void queueRequest(BaseScreen screen) {
        this.pendingRefresh = true;
        getExtension().replaceControl(screen);
    }

    @Override
    public final void f() {
        if (this.pendingRefresh) {
            onRefresh();
            this.pendingRefresh = false;
            return;
        }
        onNothingChanged();
    }

    protected abstract void onRefresh();

    protected abstract void onNothingChanged();

    @Override
    public void j() {
        super.j();
        this.pendingRefresh = false;
    }

    public boolean n() {
        return false;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public ExtensionSender getSender() {
        return this.sender;
    }

    /**
     * Defaults to false; FileListScreen overrides it.
     */
    public boolean isProcessing() {
        return false;
    }
}
