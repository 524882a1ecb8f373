package net.priletra.sw2.fmgr.core;

import com.sonyericsson.extras.liveware.extension.util.b_2;
import com.sonyericsson.extras.liveware.extension.util.c.i;

import net.priletra.sw2.fmgr.FmgrExtension;

/**
 * The extension service.
 */
public class PriletraExplorerExtensionService extends b_2 {
    /**
     * Creates an instance of the service.
     */
    public PriletraExplorerExtensionService() {
        // This key must match the extension_key value that RegistrationInfo registers.
        super("net.priletra.sw2.fmgr.key");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected i d() {
        return new RegistrationInfo(this);
    }

    @Override
    protected boolean e() {
        return false;
    }

    @Override
    public com.sonyericsson.extras.liveware.extension.util.a.a_2 b(String hostAppPackageName) {
        // Check if the host app is supported by this control.
        if (!com.sonyericsson.extras.liveware.extension.util.c.b
                .a(this, hostAppPackageName)) {
            // An unsupported host gets an exception, never a null control.
            throw new IllegalArgumentException("No control for: "
                    + hostAppPackageName);
        }
        // Create a control.
        return new FmgrExtension(this, hostAppPackageName);
    }
}
