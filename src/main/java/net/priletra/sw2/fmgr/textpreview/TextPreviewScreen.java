/*
 * Shows a text file as a list of rendered page images and remembers, per file, the page last
 * handled. setFile must supply the file before j() runs, because j() derives the resume key and
 * the load path from it. j() builds the PageManager, reads any command from the intent, and then
 * either opens the preview or, under the confirm policy, sends a YesNoDialog. openPreviewScreen
 * starts pagination with a PreviewLoadListener, which fills pages with LazyPage items that the row
 * adapter binds on request. Resume positions are stored as preferences keyed by file path and
 * modification time, written in a(row) and read back after loading.
 */
package net.priletra.sw2.fmgr.textpreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.priletra.a.a.util.StringUtils;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.pagination.LoadListener;
import net.priletra.pagination.Page;
import net.priletra.pagination.PageManager;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.TextPreviewPreferences;
import net.priletra.sw2.fmgr.base.screen.BaseScreen;
import net.priletra.sw2.fmgr.base.row.RowAdapter;
import net.priletra.sw2.fmgr.dialog.ProgressSpinner;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;
import net.priletra.sw2.fmgr.fileops.FileOpener;
import net.priletra.sw2.fmgr.menu.MenuBuilder;

public class TextPreviewScreen extends BaseScreen {

  public static final String TAG = TextPreviewScreen.class.getSimpleName();

  /**
   * The command key and its two values are written by ResumeYesRunnable and ResumeNoRunnable and
   * compared in j(). j() resumes only when the value equals VALUE_RESUME_YES.
   */
  static String KEY_RESUME_CONFIRMATION = 
      "CMD_KEY_RESUME_CONFIRMATION";
  
  static String VALUE_RESUME_YES = 
      "CMD_VALUE_RESUME_CONFIRMATION_YES_RESUME";
    
  static String VALUE_RESUME_NO_FROM_FIRST = 
      "CMD_VALUE_RESUME_CONFIRMATION_NO_FROM_FIRST";
    
  /**
   * Set by setFile. The resume key, the dialog message and the load path all derive from it, so it
   * must be set before j() runs.
   */
  FileItem selectedFile;

  private final MenuBuilder optionMenu;
  
  /**
   * Built by inflateThemeView, and receives the click ids forwarded in a(event). It stays null if
   * inflation fails.
   */
  private com.sonyericsson.extras.liveware.extension.util.a.i themeView;
  
  /**
   * At most one spinner is kept. showProgress stops the old one before replacing it, and
   * hideProgress nulls it after stopping.
   */
  private ProgressSpinner progressSpinner;

  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that
   * constructs the screen. Load progress, dialog answers and the spinner all use it.
   */
  final Handler previewHandler = new Handler();

  private RowAdapter listAdapter;

  /**
   * Backs the list adapter. It is empty until loading finishes, then holds one LazyPage per
   * paginated page, and it is cleared in onNothingChanged.
   */
  final List pages = new ArrayList();

  /**
   * Created once in j() and reused on later calls. It is null until then, which a(row) checks for.
   */
  PageManager textPager;
  
  /**
   * Read by PreviewLoadListener.onLoaded: true scrolls to the saved page, false starts at page 0.
   * j() sets it from the resume policy or from the dialog's answer.
   */
  boolean resumeFromSaved = false;
  
  /**
   * Constructor.
   * 
   */
  public TextPreviewScreen(
      final Context context, 
      final String callerPackage, 
      final FmgrExtension extension, 
      final Intent requestIntent) {
    super(context, callerPackage, extension, requestIntent);
    optionMenu = new MenuBuilder(context);
   
    // Runs before the row layout is chosen and before any page is rendered, so PaginationConfig
    // already holds the size and colour values.
    TextPreviewSettings.applyUserSettings();
    
    /* 
     * Set list adapter to bind items.
     */
    final TextPreviewRowBinder rowBinder = 
        new TextPreviewRowBinder();

    listAdapter = new RowAdapter(a);

    // TEXT_SIZE_LARGE, the value for which applyUserSettings sets page height 100, selects the
    // _h100 row layout. Every other value uses the default row layout.
    if ("TEXT_SIZE_LARGE".equals(TextPreviewPreferences.getTextSize())) {
      listAdapter.setRowLayoutId(R.layout.sw2_view_textpreview_row_layout_h100);
    } else {
      listAdapter.setRowLayoutId(R.layout.sw2_view_textpreview_row_layout);
    }

    listAdapter.setListViewId(R.id.lv_screen_textpreview_textlines);
    listAdapter.setBinder(rowBinder);
    listAdapter.setItems(pages);
  }

  private void showResumeConfirmation() {
    try {
      /*
       * Send a Resume Confirmation Dialog.
       */
      final YesNoDialog dialog = (YesNoDialog) getExtension().createControl(YesNoDialog.class);

      // A null selectedFile throws here and is caught below, so the dialog is never submitted.
      final String fileName = selectedFile.getFile().getName();
      
      dialog.submitRequest(selectedFile);
      dialog.setTitle(
          getString(R.string.priletra_net_sw2_filemgr_text_preview_confirmation_resume_from_previous_title));
      dialog.setMessage(
          getString(
              R.string.priletra_net_sw2_filemgr_text_preview_confirmation_resume_from_previous_msg, 
              fileName));
      dialog.setPositiveText(
          getString(R.string.priletra_net_sw2_filemgr_text_preview_confirmation_resume_positive));
      
      dialog.setNegativeText(
          getString(R.string.priletra_net_sw2_filemgr_text_preview_confirmation_resume_negative));
      // Neither answer acts at once. Each writes its command into the dialog's intent 700 ms
      // later.
      dialog.setListener(new ResumeDialogListener(this));

      submitRequest(dialog);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void inflateThemeView(final Context context) {
    try {
      // If inflation throws, themeView keeps its previous value and clicks go nowhere new.
      themeView = 
          a(((LayoutInflater)context.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE)).inflate(
              R.layout.sw2_screens_textpreview_layout_theme_white, 
              null));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Show the preview layout for the current theme and start loading the text.
   * 
   */
  private void openPreviewScreen() {
    inflateThemeView(getContext());

    // Picks the black base layout only when applyUserSettings left the background at Color.BLACK.
    // Any other colour uses the white layout.
    if (TextPreviewSettings.getBackgroundColor() == Color.BLACK) {
      a(R.layout.sw2_screens_textpreview_layout_base_theme_black, (Bundle[]) null);
    } else {
      a(R.layout.sw2_screens_textpreview_layout_theme_white, (Bundle[]) null);
    }

    startTextLoad();
  }

  void showProgress() {
    try {
      if (progressSpinner != null) {
        progressSpinner.stop();
        progressSpinner = null;
      }
      progressSpinner = new ProgressSpinner(
          getContext(), previewHandler, 
          R.id.iv_dialog_progress_image, 
          getSender());
      
      progressSpinner.start();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void hideProgress() {
    try {
      if (progressSpinner != null) {
        progressSpinner.stop();
        progressSpinner = null;
        
        // The reset is posted only when a spinner was running, so calling hideProgress twice posts
        // one reset.
        getHandler().postDelayed(new ProgressResetRunnable(this), 500);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void startTextLoad() {
    try {
      final String textPath = selectedFile.getFile().getAbsolutePath();

      // The absolute path is stored in the screen's intent under filePathKey before loading
      // starts.
      getIntent().putExtra(IntentKeys.filePathKey, textPath);

      showProgress();
      // showProgress runs first so that the hideProgress call in onLoaded finds a spinner to stop.
      textPager.open(textPath, loadListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initialised with the other fields before the constructor body runs. The listener only stores
   * the screen reference at that point.
   */
  private final LoadListener loadListener = new PreviewLoadListener(this);
  
  /**
   * Returns a list index, not a row position. For example, a stored value
   * "PREF_PREVIEW_TEXT_RESUME_123,4500" gives 4500; findPageAt(4500) finds the page holding that
   * position, and indexOfPage gives its index. A missing value gives 0, and so does any exception
   * from parsing or lookup.
   */
  final int getResumePosition() {
    int resumePosition = 0;

    try {
      /*
       * Search page position for the selected file
       * from the shared preferences 
       */
      String resumeValue = getPreference(resumeKeyFor(selectedFile), null);

      if (resumeValue != null) {
        /*
         * Get the row position from the saved value
         */
        int rowAbsolutePosition = Integer.parseInt(resumeValue.split(",")[1]);
        
        Page page = textPager.findPageAt(rowAbsolutePosition);
        
        resumePosition = textPager.indexOfPage(page);
      }
    } catch (Exception ignored) {
    }

    return resumePosition;
  }

  public static String resumeKeyFor(final FileItem selectedFile) {
    String key = null;
    // The id combines the absolute path with lastModified, so after the file changes the key
    // differs and the old position is not found. A null selectedFile throws here, before the try.
    final String selectedFileId = 
        selectedFile.getFile().getAbsolutePath() + 
        "_" + selectedFile.getFile().lastModified();

    try {
      // The id is URL-encoded as UTF-8, uppercased and reduced to its String hashCode, so the key
      // has a fixed prefix and an int suffix. The key is null if encoding throws.
      key = "PREF_PREVIEW_TEXT_RESUME_" + 
                URLEncoder.encode(selectedFileId, "UTF-8").toUpperCase().hashCode();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    return key;
  }

  public static String resumeValueFor(
      final FileItem selectedFile,
      final Page page) {
    /*
     * The resume value consists of the file key followed by the row
     * position of the page, separated by a comma.
     */
    return resumeKeyFor(selectedFile) + "," + page.startIndex;
  }

  /**
   * Has an empty body, so every log call in this screen produces no output.
   */
  public static void log(final String tag, final String message) {
  }

  /**
   * Save resume position to shared preferences.
   * 
   */
  void saveResumePosition(
      final FileItem selectedFile,
      final Page page) {
    try {
      /*
       * Mark current page as the resume position for this selected file.
       */
      if (page != null) {
        // The key and value both come from the selectedFile field.
        putPreference(resumeKeyFor(this.selectedFile), resumeValueFor(this.selectedFile, page));
      } else {
        // onLoaded takes this path when starting from page 0, writing null as this file's value.
        putPreference(resumeKeyFor(this.selectedFile), null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void a(final int layoutReference, final int listItemPosition) {
    try {
      log(TAG, "#onRequestListItem listItemPosition=" + listItemPosition);
      
      // A row is built only for a real position on this screen's list view. Requests with -1 or
      // another layout id are ignored.
      if (layoutReference != -1 &&
          listItemPosition != -1 &&
          listAdapter != null &&
          layoutReference == listAdapter.getListViewId()) {
        
        final com.sonyericsson.extras.liveware.extension.util.a.b row =
            listAdapter.buildRow(listItemPosition);
        
        if (row != null) 
          b(row);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void a(
      final com.sonyericsson.extras.liveware.extension.util.a.b row,
      int layoutReference,
      int position) {
    if (layoutReference == 0) {
      try {
        LazyPage item = (LazyPage) pages.get(row.c);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void a(final com.sonyericsson.extras.liveware.extension.util.a.b row) {
    super.a(row);

    try {
      /* 
       * Mark current page as the resume position for this selected file.
       */
      if (textPager != null) {
        // Each call records the page at row.d as this file's resume position. Before j() creates
        // textPager, nothing is saved.
        Page page = textPager.getPage(row.d);
       
        saveResumePosition(selectedFile, page);
        
        getResumePosition();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void a(final com.sonyericsson.extras.liveware.extension.util.a.c event) {
    super.a(event);

    try {
      // Forward the click to the theme view
      if (event.b() != -1) {
        // Only ids other than -1 are forwarded. If themeView is null, the exception is caught and
        // printed.
        themeView.a(event.b());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setFile(FileItem selectedFile, List list) {
    // Must run before j(), which reads the resume entry and the load path from this file.
    this.selectedFile = selectedFile;
  }

  @Override
  protected void onRefresh() {
  }

  @Override
  public void i() {
    super.i();
  }

  @Override
  public boolean isProcessing() {
    return false;
  }

  @Override
  protected void onNothingChanged() {
    try {
      pages.clear();
      // A spinner still running from an unfinished load stops with the screen.
      if (progressSpinner != null) {
        progressSpinner.stop();
      }
      // If j() never ran, textPager is null here. pages is still cleared before the exception
      // is caught.
      textPager.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean n() {
    try {
      optionMenu.clear();

      final Bundle[] items = populateOptionMenu(optionMenu);

      // Nothing is sent when populateOptionMenu returns null. The method returns false either way.
      if (items != null) {
        a(items);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return false;
  }

  protected Bundle[] populateOptionMenu(final MenuBuilder menu) {
    // Id 0 is the only entry and is the id matched in c(int).
    menu.addTextItem(
        0, 
        getString(R.string.priletra_net_sw2_filemgr_option_menu_common_open_in_phone));

    return menu.toBundles();
  }

  @Override
  public void c(final int menuItemId) {
    if (menuItemId == 0) {
      // Opens selectedFile through FileOpener. Any other id does nothing.
      new FileOpener(getContext()).openFile(selectedFile);
    }
  }
  
  /**
   * Called when the corresponding extension is resumed.
   * 
   */
  @Override
  public void j() {
    super.j();
    
    // Created only on the first call, so later calls reuse the same pager.
    if (textPager == null) 
      textPager = new PageManager(getContext(), previewHandler);
    
    d(2);
    
    final String prevScreenClassName =
        getIntent().getStringExtra(IntentKeys.prevScreenClassNameKey);

    final String prevScreenSelectedLastPath =
        getIntent().getStringExtra(IntentKeys.prevScreenSelectedPathKey);
    
    log(TAG, "#onResume prevScreenClassName=" + prevScreenClassName);
    log(TAG, "#onResume prevScreenSelectedLastPath=" + prevScreenSelectedLastPath);
    
    // Get command if present
    final String screenCmdKey = getIntent().getStringExtra(IntentKeys.screenCmdKey);
    final String screenCmdValue =
        getIntent().getStringExtra(IntentKeys.screenCmdValueKey);
    
    // With no command, the saved entry and the resume policy decide. Only the three known policy
    // strings open the preview; any other value leaves nothing loaded.
    if (StringUtils.isEmpty(screenCmdKey)) {
      /*
       * If there is an resume entry in the shared preferences.
       */
      if (hasResumeEntry()) {
        final String currentResumePolicy = TextPreviewPreferences.getResumePolicy();

        if ("RESUME_CONFIRMATION_CONFIRM"
          .equals(currentResumePolicy)) {
          showResumeConfirmation();
        } else if ("RESUME_CONFIRMATION_ALWAYS_RESUME"
          .equals(currentResumePolicy)) {
          resumeFromSaved = true;
          openPreviewScreen();
        } else if ("RESUME_CONFIRMATION_ALWAYS_FROM_FIRST"
          .equals(currentResumePolicy)) {
          resumeFromSaved = false;
          openPreviewScreen();
        }
      } else {
        // With no saved entry, resumeFromSaved keeps its current value, false unless an earlier
        // call set it.
        openPreviewScreen();
      }
    } else if (KEY_RESUME_CONFIRMATION.equals(screenCmdKey)) {
      // Any value other than VALUE_RESUME_YES, including null, starts from page 0. Command keys
      // other than these two open nothing.
      if (VALUE_RESUME_YES.equals(screenCmdValue)) {
        resumeFromSaved = true;
      } else {
        resumeFromSaved = false;
      }
      
      openPreviewScreen();
    }
  }
  
  public boolean hasResumeEntry() {
    boolean hasResumeEntry = false;
    
    try {
      // True only when a value is stored under this file's key. A null selectedFile or any other
      // exception gives false.
      hasResumeEntry = 
          getPreference(resumeKeyFor(selectedFile), null) != null;
    } catch (Exception ignored) {
    }
    
    return hasResumeEntry;
  }
  
}
