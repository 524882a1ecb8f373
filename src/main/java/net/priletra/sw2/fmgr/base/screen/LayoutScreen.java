/*
 * Base for screens built from one Android layout. The constructor initializes the file helpers
 * with the context. j then loads state, calls d(2) and initScreen, which inflates the layout,
 * binds its views, sends the layout bundles and calls onScreenReady. i saves state after its
 * superclass step. Clicks with a target go to the inflated views, and n rebuilds the menu from a
 * cleared MenuBuilder on every call.
 */
package net.priletra.sw2.fmgr.base.screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.sonyericsson.extras.liveware.extension.util.a.i;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.item.FileInfo;
import net.priletra.filemgr.item.FileTypeResolver;
import net.priletra.filemgr.item.PublicDirs;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.menu.MenuBuilder;
import net.priletra.sw2.fmgr.menu.layout.LayoutBuilder;

public abstract class LayoutScreen extends BaseScreen {
    private i layoutViews;
    /**
     * These initializers run after the superclass constructor, so they see whatever it left in the
     * inherited field a.
     */
    private final MenuBuilder menuBuilder = new MenuBuilder(this.a);
    private final LayoutBuilder layoutBuilder = new LayoutBuilder(this.a);

    public LayoutScreen(Context context, String hostAppPackageName, FmgrExtension extension, Intent intent) {
        super(context, hostAppPackageName, extension, intent);
        // Runs each time any LayoutScreen subclass is built, always with this screen's context.
        FileSystemManager.initialize(this.a);
        PublicDirs.initialize(this.a);
        FileInfo.initialize(this.a);
        FileTypeResolver.initialize(this.a);
    }

    private void inflateLayout() {
        this.layoutViews = a(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(getLayoutId(), null));
        // bindView is called only when views came back; otherwise layoutViews stays null.
        if (this.layoutViews != null) {
            bindView(this.layoutViews);
        }
    }

    public abstract int getLayoutId();

    @Override
    public void c(int menuItemId) {
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.b item) {
        super.a(item);
    }

    /**
     * Relies on inflateLayout having set layoutViews, because it is used below without a null
     * check.
     */
    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.c event) {
        super.a(event);
        // -1 means there is no target. Click type 0 (short) and 1 (long) go to the layout's views
        // as different calls, and any other click type is ignored.
        if (event.b() != -1) {
            int clickType = event.a();
            if (clickType == 0) {
                this.layoutViews.a(event.b());
            } else if (clickType == 1) {
                this.layoutViews.b(event.b());
            }
        }
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.b item, int clickType, int itemLayoutReference) {
    }

    @Override
    public void i() {
        super.i();
        // State is saved only after the superclass step has run.
        onSaveState();
    }

    @Override
    public void j() {
        super.j();
        // onLoadState runs before initScreen, so bindView and buildLayoutBundles can use the
        // restored state.
        onLoadState();
        d(2);
        initScreen();
    }

    protected void initScreen() {
        // Inflation comes first so bindView has views before the layout bundles are sent and
        // onScreenReady is called.
        inflateLayout();
        a(getLayoutId(), buildLayoutBundles(this.layoutBuilder));
        onScreenReady();
    }

    public abstract void bindView(i views);

    @Override
    public boolean n() {
        // Cleared on every call so entries from an earlier call do not pile up in the shared
        // builder. A null result sends nothing.
        this.menuBuilder.clear();
        Bundle[] bundles = buildMenuBundles(this.menuBuilder);
        if (bundles != null) {
            a(bundles);
        }
        return false;
    }

    public abstract void onSaveState();

    public abstract void onLoadState();

    protected abstract Bundle[] buildMenuBundles(MenuBuilder menuBundleBuilder);

    @Override
    public void a(int layoutReference, int position) {
    }

    protected abstract Bundle[] buildLayoutBundles(LayoutBuilder layoutBuilder);

    public void requestRefresh() {
        getExtension().navigateBack(true);
    }

    public void sendText(int layoutRef, String text) {
        a(layoutRef, text);
    }

    public void sendImage(int layoutRef, Bitmap bitmap) {
        a(layoutRef, bitmap);
    }

    public void sendImage(int layoutRef, int resourceId) {
        b(layoutRef, resourceId);
    }

    @Override
    public Context getContext() {
        // Returns the inherited field a, the same value the builders and the initialize calls
        // received.
        return this.a;
    }

    public abstract void onScreenReady();
}
