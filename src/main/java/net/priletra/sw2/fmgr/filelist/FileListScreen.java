/*
 * Screen that lists the items of one folder. Rows are built on demand by a RowAdapter over
 * fileItems with a FileRowBinder, and a FileBrowser with a FileItemCallback handles navigation. j
 * restores the last opened path and sort order from preferences, applies any command passed in the
 * intent, and then starts, reloads or refreshes the browser. i writes both preferences back. Row
 * clicks look up fileItems by position and pass the item to the browser. The option menu offers
 * refresh, plus paste when the clipboard holds a file from another folder.
 */
package net.priletra.sw2.fmgr.filelist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.FileBrowser;
import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.a.a.sort.SortField;
import net.priletra.a.a.sort.SortMode;
import net.priletra.a.a.sort.SortOrder;
import net.priletra.a.a.util.StringUtils;
import net.priletra.extension.control.ControlUpdater;
import net.priletra.sw2.fmgr.AddressType;
import net.priletra.sw2.fmgr.ClipboardState;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.SharedKeyHolder;
import net.priletra.sw2.fmgr.base.row.RowAdapter;
import net.priletra.sw2.fmgr.base.screen.BaseScreen;
import net.priletra.sw2.fmgr.ui.filelist.menu.PasteController;
import net.priletra.sw2.fmgr.menu.MenuBuilder;

public class FileListScreen extends BaseScreen {

    public static final String TAG = FileListScreen.class.getSimpleName();
    /**
     * Static, so every screen shares it. FileRowBinder reads it to choose between a scaled bitmap
     * and the icon for picture files.
     */
    public static boolean showThumbnails = false;
    /**
     * The adapter holds this same list object, so later buildRow calls see whatever it contains at
     * that moment.
     */
    final List fileItems = new ArrayList();
    /**
     * Runs the delayed sort-button reset, separately from BaseScreen's handler field.
     */
    final Handler listHandler = new Handler();
    /**
     * The paste target and the folder tested by the option menu. It must be non-null whenever the
     * clipboard holds a file path, because buildOptionMenuBundles dereferences it.
     */
    FileItem currentItem;
    /**
     * Created on the first j from the stored sort preference and kept after that. getSortIndicator
     * requires it.
     */
    FileSortState sortState;
    private TextPaint textPaint;
    private com.sonyericsson.extras.liveware.extension.util.a.i screenView;
    private final MenuBuilder menuBuilder;
    private RowAdapter rowAdapter;
    private FileBrowser browser;

    public FileListScreen(Context context, String hostAppPackageName, FmgrExtension extension, Intent intent) {
        super(context, hostAppPackageName, extension, intent);
        this.menuBuilder = new MenuBuilder(context);
        // Runs after super, because the sort buttons are wired through getSender, which
        // BaseScreen's constructor sets.
        bindSortButtons(context);
        FileRowBinder rowBinder = new FileRowBinder();
        // The adapter gets the inherited context a, while menuBuilder and the sort buttons get the
        // constructor's context argument.
        this.rowAdapter = new RowAdapter(this.a);
        this.rowAdapter.setRowLayoutId(R.layout.sw2_view_filelist_row_layout);
        this.rowAdapter.setListViewId(R.id.lv_screen_filelist_fileitemlist);
        this.rowAdapter.setBinder(rowBinder);
        this.rowAdapter.setItems(this.fileItems);
        this.browser = new FileBrowser();
        // The browser reports back through FileItemCallback, which is given this screen.
        this.browser.setListener(new FileItemCallback(this));
    }

    // Shortens the text from the front behind a leading "..." until it fits the given width.
    String ellipsize(String text, int textSize, int width) {
        // The paint is built on first use with that call's textSize, and later calls with another
        // size still measure with it.
        if (this.textPaint == null) {
            this.textPaint = new TextPaint();
            this.textPaint.setAntiAlias(true);
            this.textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            this.textPaint.setTextSize(textSize);
        }
        int length = text.length();
        if (this.textPaint.measureText(text) <= width) {
            return text;
        }
        // Reached only when the full text is wider than width. Each pass keeps fewer trailing
        // characters behind the "..." and returns the first candidate that fits.
        for (int i = 0; i < length; i++) {
            String subStr = "..." + StringUtils.lastChars(text, length - i);
            if (this.textPaint.measureText(subStr) <= width) {
                return subStr;
            }
        }
        // Reached when no candidate fits, for example when width is narrower than the ellipsis
        // itself.
        return "";
    }

    void highlightSortButton(int sortIndex, Runnable callback) {
        // Indexes 0 to 3 pick one of four selector bars for the same background view. Any other
        // index changes no image but still schedules the reset.
        if (sortIndex == 0) {
            b(R.id.sort_button_selector_background, R.drawable.sort_selector_bar_01);
        } else if (sortIndex == 1) {
            b(R.id.sort_button_selector_background, R.drawable.sort_selector_bar_02);
        } else if (sortIndex == 2) {
            b(R.id.sort_button_selector_background, R.drawable.sort_selector_bar_03);
        } else if (sortIndex == 3) {
            b(R.id.sort_button_selector_background, R.drawable.sort_selector_bar_04);
        }
        // SortButtonResetRunnable runs on listHandler with the callback 500 ms later.
        this.listHandler.postDelayed(new SortButtonResetRunnable(this, callback), 500);
    }

    private void bindSortButtons(Context context) {
        // Inflates its own copy of the normal layout. screenView also receives targeted events in
        // a(c) below. If inflation returns null, no sort button gets a listener.
        this.screenView = a(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.sw2_screens_filelist_layout_normal, null));
        if (this.screenView != null) {
            // Each of the four buttons gets its own listener class, and every listener is given
            // this screen.
            new ControlUpdater(this.screenView.c(R.id.sort_button_name), getSender()).setListener(new NameSortListener(this));
            new ControlUpdater(this.screenView.c(R.id.sort_button_date), getSender()).setListener(new DateSortListener(this));
            new ControlUpdater(this.screenView.c(R.id.sort_button_type), getSender()).setListener(new TypeSortListener(this));
            new ControlUpdater(this.screenView.c(R.id.sort_button_size), getSender()).setListener(new SizeSortListener(this));
        }
    }

    /**
     * Empty body, so the messages passed in are built but never written anywhere.
     */
    public static void logDebug(String tag, String message) {
    }

    final void beginLoad() {
        getSender().vibrate(50, 0, 1);
    }

    final void resetSelection() {
        this.browser.refresh();
    }

    /**
     * Builds a row only for the file list's view id with real arguments. A -1 in either argument,
     * another view id, or a position past the list sends nothing, the last because buildRow
     * returns null.
     */
    @Override
    public void a(int itemLayoutReference, int position) {
        if (itemLayoutReference != -1 && position != -1 && this.rowAdapter != null
                && itemLayoutReference == this.rowAdapter.getListViewId()) {
            com.sonyericsson.extras.liveware.extension.util.a.b row = this.rowAdapter.buildRow(position);
            if (row != null) {
                b(row);
            }
        }
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.b message) {
        super.a(message);
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.b message, int clickType, int itemLayoutReference) {
        try {
            FileItem item;
            if (clickType == 0) {
                // message.c holds the position set in RowAdapter.buildRow. A bad index throws and
                // is caught below, and other click types are ignored.
                item = (FileItem) this.fileItems.get(message.c);
                this.browser.onItemClick(item);
            } else if (clickType == 1) {
                item = (FileItem) this.fileItems.get(message.c);
                this.browser.onItemLongClick(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(com.sonyericsson.extras.liveware.extension.util.a.c message) {
        super.a(message);
        // Unlike LayoutScreen, every click type with a target goes to the same call on screenView.
        if (message.b() != -1) {
            this.screenView.a(message.b());
        }
    }

    protected Bundle[] buildOptionMenuBundles(MenuBuilder optionMenuBuilder) {
        // The menu ids 0, 1 and 999 meet c(int), which acts on 0 and 1 only, so choosing 999 does
        // nothing.
        optionMenuBuilder.addTextItem(1, getString(R.string.priletra_net_sw2_filemgr_filelist_opt_refresh_list));
        // Paste is offered only for an existing file when the current item is a directory other
        // than that file's parent. For example, with /a/b.txt on the clipboard there is no paste
        // while in /a, and there is one while in /c.
        if (AddressType.FILE_ADDRESS == ClipboardState.getAddressType() && ClipboardState.getPath() != null) {
            File source = new File(ClipboardState.getPath());
            if (RootType.DIRECTORY == this.currentItem.getFileType()
                    && source.isFile() && source.exists()
                    && !this.currentItem.getFile().getAbsolutePath().equals(source.getParentFile().getAbsolutePath())) {
                optionMenuBuilder.addTextItem(0, getString(R.string.priletra_net_sw2_filemgr_context_menu_opdir_paste));
            }
        }
        if (optionMenuBuilder.count() == 0) {
            optionMenuBuilder.addTextItem(999, getString(R.string.priletra_net_sw2_filemgr_option_menu_common_no_menu));
        }
        return optionMenuBuilder.toBundles();
    }

    @Override
    public void c(int menuItemId) {
        // Paste runs in overwrite mode into currentItem. Refresh uses browser.reload, not the
        // browser.refresh that resetSelection calls.
        if (menuItemId == 0) {
            new PasteController(this).setOverwrite(true).paste(this.currentItem);
        } else if (1 == menuItemId) {
            this.browser.reload();
        }
    }

    @Override
    public void i() {
        super.i();
        // Saves the browser's path, or null when nothing is open. The null removes the key, so the
        // next j starts at the global root.
        FileItem currentNode = this.browser.getCurrentItem();
        if (currentNode != null) {
            logDebug(TAG, "#onPause save pref PREF_KEY_LAST_OPENED_URL=" + currentNode.getPath());
            putPreference("PREF_KEY_LAST_OPENED_URL", currentNode.getPath());
        } else {
            putPreference("PREF_KEY_LAST_OPENED_URL", null);
        }
        try {
            // Saved only once j has created sortState. Any exception from format is printed and
            // swallowed.
            if (this.sortState != null) {
                putPreference("PREF_KEY_SORT_CONDITION", FileSortState.format(this.sortState.getCurrentOrder()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void j() {
        super.j();
        d(2);
        String lastOpenedPath = getPreference("PREF_KEY_LAST_OPENED_URL", null);
        logDebug(TAG, "#onResume load pref PREF_KEY_LAST_OPENED_URL=" + lastOpenedPath);
        // parse gets null when no sort was saved yet. Its result is used only when sortState does
        // not exist, so a screen that already has one keeps its current order.
        SortMode defaultSortMode = FileSortState.parse(getPreference("PREF_KEY_SORT_CONDITION", null));
        if (this.sortState == null) {
            this.sortState = new FileSortState(defaultSortMode);
        }
        boolean forceRefresh = false;
        String prevScreenClassName = getIntent().getStringExtra(IntentKeys.prevScreenClassNameKey);
        String prevScreenSelectedLastPath = getIntent().getStringExtra(IntentKeys.prevScreenSelectedPathKey);
        logDebug(TAG, "#onResume prevScreenClassName=" + prevScreenClassName);
        logDebug(TAG, "#onResume prevScreenSelectedLastPath=" + prevScreenSelectedLastPath);
        String screenCommand = getIntent().getStringExtra(IntentKeys.screenCmdKey);
        String screenCommandArg = getIntent().getStringExtra(IntentKeys.screenCmdValueKey);
        // An open command with a non-empty path sends a new FileItem for it straight to the
        // browser and returns early. That skips the selected-path update and the restore below. An
        // empty path falls through to the normal restore.
        if ("CMD_OPEN_FOLDER".equals(screenCommand) || "CMD_OPEN_FILE".equals(screenCommand)) {
            if (StringUtils.isNotEmpty(screenCommandArg)) {
                FileItem item = new FileItem(new File(screenCommandArg), 0);
                this.browser.onItemClick(item);
                return;
            }
        } else if ("CMD_STRONG_REFRESH".equals(screenCommand)) {
            forceRefresh = true;
        }
        // Set before any navigation so FileRowBinder can highlight the row with the same path.
        // null gives every row the white dot.
        SharedKeyHolder.selectedPath = prevScreenSelectedLastPath;
        // On a first open, the trace to the saved path's storage root must be accepted by
        // setStartPaths before the browser goes there, otherwise it starts at the global root. A
        // browser that already has an item reloads on a strong refresh and refreshes otherwise.
        if (this.browser.getCurrentItem() == null) {
            if (lastOpenedPath == null) {
                this.browser.goForward(new FileItem().setFileType(RootType.GLOBAL_ROOT_DIRECTORY));
            } else {
                List trace = FileSystemManager.getInstance().getTraceToStorageRoot(lastOpenedPath);
                if (this.browser.setStartPaths(trace)) {
                    this.browser.goForward(new FileItem(new File(lastOpenedPath), 0));
                } else {
                    this.browser.goForward(new FileItem().setFileType(RootType.GLOBAL_ROOT_DIRECTORY));
                }
            }
        } else if (forceRefresh) {
            this.browser.reload();
        } else {
            this.browser.refresh();
        }
    }

    @Override
    public boolean n() {
        // Rebuilds the option menu from a cleared builder on every call and always returns false.
        this.menuBuilder.clear();
        Bundle[] options = buildOptionMenuBundles(this.menuBuilder);
        if (options != null) {
            a(options);
        }
        return false;
    }

    /**
     * Maps the current sort field and order to an arrow drawable, and every field uses the same
     * view id. An unlisted field leaves viewId and imageId unset. sortState must already exist.
     */
    public ScrollPosition getSortIndicator() {
        ScrollPosition indicator = new ScrollPosition(this);
        SortMode sortMode = this.sortState.getCurrentOrder();
        SortOrder orderType = sortMode.getOrder();
        SortField sortField = sortMode.getField();
        // Example: a FILE_DATE sort in ascending order yields sort_asc2, and any order other than
        // ASC yields sort_desc2.
        switch (sortField) {
            case FILE_NAME:
                indicator.viewId = R.id.sort_button_selector_background_for_arrow;
                if (SortOrder.ASC == orderType) {
                    indicator.imageId = R.drawable.sort_asc1;
                } else {
                    indicator.imageId = R.drawable.sort_desc1;
                }
                break;

            case FILE_DATE:
                indicator.viewId = R.id.sort_button_selector_background_for_arrow;
                if (SortOrder.ASC == orderType) {
                    indicator.imageId = R.drawable.sort_asc2;
                } else {
                    indicator.imageId = R.drawable.sort_desc2;
                }
                break;

            case FILE_TYPE:
                indicator.viewId = R.id.sort_button_selector_background_for_arrow;
                if (SortOrder.ASC == orderType) {
                    indicator.imageId = R.drawable.sort_asc3;
                } else {
                    indicator.imageId = R.drawable.sort_desc3;
                }
                break;

            case FILE_SIZE:
                indicator.viewId = R.id.sort_button_selector_background_for_arrow;
                if (SortOrder.ASC == orderType) {
                    indicator.imageId = R.drawable.sort_asc4;
                } else {
                    indicator.imageId = R.drawable.sort_desc4;
                }
                break;

            default:
                break;
        }
        return indicator;
    }

    @Override
    public boolean isProcessing() {
        // Each query calls browser.goBack and returns the valid field of its result.
        return this.browser.goBack().valid;
    }

    /**
     * Both hooks are empty, so BaseScreen.f has no visible effect on this screen.
     */
    @Override
    protected void onRefresh() {
    }

    @Override
    protected void onNothingChanged() {
    }
}
