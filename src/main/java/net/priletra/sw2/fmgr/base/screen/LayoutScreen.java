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

/**
 * Base for screens whose layout comes from getLayoutId and whose menu and layout bundles come from
 * subclass builders.
 */
public abstract class LayoutScreen extends BaseScreen {
    private i listView;
    private final MenuBuilder fileBundles = new MenuBuilder(this.a);
    private final LayoutBuilder rowBundles = new LayoutBuilder(this.a);

    public LayoutScreen(Context context, String extensionKey, FmgrExtension extension, Intent hostAppIntent) {
        super(context, extensionKey, extension, hostAppIntent);
        // The file-manager singletons are initialized in the constructor, so they exist before any
        // subclass constructor body runs.
        FileSystemManager.initialize(this.a);
        PublicDirs.initialize(this.a);
        FileInfo.initialize(this.a);
        FileTypeResolver.initialize(this.a);
    }

    private void inflateLayout() {
        this.listView = a(((LayoutInflater) getContext().getSystemService("layout_inflater"))
                .inflate(getLayoutId(), null));
        // bindView is called only when a view came back; otherwise listView stays null.
        if (this.listView != null) {
            bindView(this.listView);
        }
    }

    public abstract int getLayoutId();

    @Override
    public void c(int menuItemId) {
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.b message) {
        super.a(message);
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.c message) {
        super.a(message);
        // -1 means there is no target. Action 0 and action 1 go to the list view as different
        // calls, and any other action is ignored.
        if (message.b() != -1) {
            int action = message.a();
            if (action == 0) {
                this.listView.a(message.b());
            } else if (action == 1) {
                this.listView.b(message.b());
            }
        }
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.b message, int position, int action) {
    }

    @Override
    public void i() {
        super.i();
        onSaveState();
    }

    @Override
    public void j() {
        super.j();
        // State is loaded before initScreen, so buildLayoutBundles sees the restored values.
        onLoadState();
        d(2);
        initScreen();
    }

    /**
     * Order matters here: inflate and bind, then send the layout with its bundles, then call
     * onScreenReady.
     */
    protected void initScreen() {
        inflateLayout();
        a(getLayoutId(), buildLayoutBundles(this.rowBundles));
        onScreenReady();
    }

    public abstract void bindView(i view);

    @Override
    public boolean n() {
        // The builder is reused across calls, so it is cleared first. A null bundle array sends
        // nothing.
        this.fileBundles.clear();
        Bundle[] bundles = buildMenuBundles(this.fileBundles);
        if (bundles != null) {
            a(bundles);
        }
        return false;
    }

    public abstract void onSaveState();

    public abstract void onLoadState();

    protected abstract Bundle[] buildMenuBundles(MenuBuilder menuBundleBuilder);

    @Override
    public void a(int itemLayoutReference, int position) {
    }

    protected abstract Bundle[] buildLayoutBundles(LayoutBuilder rowBuilder);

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
        return this.a;
    }

    public abstract void onScreenReady();
}
