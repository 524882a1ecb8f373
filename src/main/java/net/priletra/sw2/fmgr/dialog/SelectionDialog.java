/*
 * Abstract selection screen that shows up to four items from getItems as captioned buttons in a
 * two-by-two grid, plus green and red dots. buildLayoutBundles writes the captions, hides unused
 * buttons, and adds the title and optional dot captions. bindView wires the buttons and dots to
 * one SelectionClickListener, which calls onItemClick with the item's index, onPositive or
 * onNegative, all empty here for subclasses to fill. getItems is called again by each of these
 * steps, so it should return the same items each time. submitRequest records the chosen FileItem.
 */
package net.priletra.sw2.fmgr.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.priletra.extension.control.ControlUpdater;
import net.priletra.extension.control.UpdateCallback;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.base.screen.LayoutScreen;
import net.priletra.sw2.fmgr.menu.MenuBuilder;
import net.priletra.sw2.fmgr.menu.layout.LayoutBuilder;

public abstract class SelectionDialog extends LayoutScreen {
  private final UpdateCallback listener = new SelectionClickListener(this);
  /**
   * Always added in buildLayoutBundles, even when empty.
   */
  private String title = "";
  /**
   * Null until submitRequest receives a file.
   */
  private FileItem selection;

  public SelectionDialog(Context context, final String hostApplicationPackageName,
                         final FmgrExtension extension, final Intent intent) {
    super(context, hostApplicationPackageName, extension, intent);
  }

  private void setupItemButton(com.sonyericsson.extras.liveware.extension.util.a.i layoutObject, int id,
                               int captionId, String caption) {
    ControlUpdater updater = new ControlUpdater(layoutObject.c(id), getSender()).
            setRefreshImage(R.drawable.dot_common).setImage(R.drawable.dot_highlight).
            setListener(listener);
    // A captionId of 0 sends no caption. bindView always passes 0, so captions come from
    // buildLayoutBundles.
    if (captionId != 0) {
      updater.sendText(captionId, caption);
    }
  }

  private void showDot(com.sonyericsson.extras.liveware.extension.util.a.i layoutObject, int id, boolean positive) {
    new ControlUpdater(layoutObject.c(id), getSender()).
            setRefreshImage(positive ? R.drawable.dot_green : R.drawable.dot_red).
            setImage(R.drawable.dot_highlight).setListener(listener);
  }

  public abstract String[] getItems();

  /**
   * Null means no caption is added for the dot; subclasses override to label it.
   */
  protected String getPositiveText() {
    return null;
  }

  protected String getNegativeText() {
    return null;
  }

  /**
   * A null item array counts as zero items.
   */
  public int getItemCount() {
    String[] items = getItems();
    return (items != null) ? items.length : 0;
  }

  public FileItem getSelection() {
    return selection;
  }

  protected void onPositive() {
  }

  protected void onNegative() {
  }

  public SelectionDialog setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  public void bindView(com.sonyericsson.extras.liveware.extension.util.a.i layoutObject) {
    // There are always up to four items
    int count = getItemCount();
    // Buttons are bound in the order x1_y1, x2_y1, x1_y2, x2_y2. With three items x2_y2 stays
    // unbound, and more than four items still bind only four buttons.
    if (count > 0) {
      setupItemButton(layoutObject, R.id.iv_selection_button_x1_y1, 0, null);
    }
    if (count > 1) {
      setupItemButton(layoutObject, R.id.iv_selection_button_x2_y1, 0, null);
    }
    if (count > 2) {
      setupItemButton(layoutObject, R.id.iv_selection_button_x1_y2, 0, null);
    }
    if (count > 3) {
      setupItemButton(layoutObject, R.id.iv_selection_button_x2_y2, 0, null);
    }
    // Add the green positive and red negative dots
    showDot(layoutObject, R.id.iv_dialog_positive, true);
    // Both dots are bound for every selection dialog, whatever the captions.
    showDot(layoutObject, R.id.iv_dialog_negative, false);
  }

  @Override
  protected Bundle[] buildMenuBundles(MenuBuilder menuBuilder) {
    return null;
  }

  protected void onItemClick(int index) {
  }

  /**
   * A null file clears the selection but leaves any path already in the intent. Unlike BaseDialog,
   * the path stored comes from getPath, not from the absolute path.
   */
  public void submitRequest(FileItem fileItem) {
    selection = fileItem;
    if (selection != null) {
      getIntent().putExtra(IntentKeys.filePathKey, selection.getPath());
    }
  }

  @Override
  protected Bundle[] buildLayoutBundles(LayoutBuilder layoutBuilder) {
    String[] items = getItems();
    int[] buttonIds = {R.id.iv_selection_button_x1_y1, R.id.iv_selection_button_x2_y1,
            R.id.iv_selection_button_x1_y2, R.id.iv_selection_button_x2_y2};
    int[] captionIds = {R.id.tv_selection_button_caption_x1_y1, R.id.tv_selection_button_caption_x2_y1,
            R.id.tv_selection_button_caption_x1_y2, R.id.tv_selection_button_caption_x2_y2};
    int max = captionIds.length;
    // Populate bundle
    for (int i = 0; i < getItemCount(); i++) {
      if (i < max) {
        layoutBuilder.addText(captionIds[i], items[i]);
      }
    }
    // Make sure unused buttons have images set
    for (int i = 0; i < max; i++) {
      // The check is true for i >= count: with two items, buttons 2 and 3 get the transparent
      // image, and with none, all four do.
      if ((getItemCount() - 1) < i) {
        layoutBuilder.addImage(buttonIds[i], R.drawable.transparent_dot);
      }
    }
    // Add text
    layoutBuilder.addText(R.id.tv_dialog_title, title);
    String text = getPositiveText();
    if (text != null) {
      layoutBuilder.addText(R.id.tv_dialog_positive, text);
    }
    text = getNegativeText();
    if (text != null) {
      layoutBuilder.addText(R.id.tv_dialog_negative, text);
    }
    return layoutBuilder.toBundles();
  }

  public void onButtonPressed(int buttonId) {
  }

  public void onButtonReleased(int buttonId) {
  }

  @Override
  public int getLayoutId() {
    // Select the right layout
    int count = getItemCount();
    // One or two items use the two-button layout; zero, or three and more, use the four-button
    // one.
    return (count < 3) && (0 < count) ?
            R.layout.sw2_screens_common_dialog_selections_bt2_layout :
            R.layout.sw2_screens_common_dialog_selections_bt4_layout;
  }

  @Override
  public void onScreenReady() {
  }

  @Override
  public void onSaveState() {
  }

  @Override
  public void onLoadState() {
  }

  @Override
  public boolean isProcessing() {
    return false;
  }
}
