/*
 * Abstract message dialog screen with a positive choice and, optionally, a negative one. Chained
 * setters store the title, message and caption texts, and buildLayoutBundles turns them into text
 * entries. bindView attaches the coloured dots to one shared DialogClickListener, which calls the
 * subclass's onPositive or onNegative. dialogType decides which layout getLayoutId returns and
 * whether the negative dot and caption appear, so SimpleDialog and YesNoDialog set it in their
 * constructors before the screen is built. Of the setters, only setMessageText also pushes its
 * text to a screen already shown.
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
import net.priletra.a.a.util.StringUtils;

public abstract class BaseDialog extends LayoutScreen {
  /**
   * One listener instance serves both dots; it is built with this, so the id it receives decides
   * which callback runs.
   */
  private final UpdateCallback clickListener = new DialogClickListener(this);
  /**
   * Defaults to a positive-only dialog until setDialogType says otherwise.
   */
  private DialogType dialogType = DialogType.YES_DIALOG;
  /**
   * Empty by default, so buildLayoutBundles leaves out any text that was never set.
   */
  private String message = "", title = "",
  positiveText = "", negativeText = "";

  public BaseDialog(final Context context, final String hostApplicationPackageName,
                    final FmgrExtension extension, final Intent intent) {
    super(context, hostApplicationPackageName, extension, intent);
  }

  /**
   * Green marks the positive choice and red the negative. Presses on either go to clickListener,
   * which maps the id to onPositive or onNegative.
   */
  private void showDot(com.sonyericsson.extras.liveware.extension.util.a.i layout, int id, boolean positive) {
    new ControlUpdater(layout.c(id), getSender()).
            setRefreshImage(positive ? R.drawable.dot_green : R.drawable.dot_red).
            setImage(R.drawable.dot_highlight).setListener(clickListener);
  }

  protected abstract void onNegative();

  protected abstract void onPositive();

  /**
   * Only stores the text; it reaches the screen when layout bundles are next built.
   */
  public BaseDialog setMessage(final String message) {
    this.message = message;
    return this;
  }

  @Override
  public void bindView(com.sonyericsson.extras.liveware.extension.util.a.i layoutObject) {
    // Add the green positive dot and, for yes/no dialogs, the red negative dot
    showDot(layoutObject, R.id.iv_dialog_positive, true);
    if (DialogType.YES_NO_DIALOG == dialogType) {
      showDot(layoutObject, R.id.iv_dialog_negative, false);
    }
  }

  @Override
  protected Bundle[] buildMenuBundles(MenuBuilder menuBuilder) {
    return null;
  }

  public void submitRequest(FileItem fileItem) {
    // Stores the file's absolute path in this screen's intent under IntentKeys.filePathKey; a null
    // fileItem throws NullPointerException.
    getIntent().putExtra(IntentKeys.filePathKey, fileItem.getFile().getAbsolutePath());
  }

  public void setDialogType(DialogType dialogType) {
    this.dialogType = dialogType;
  }

  @Override
  public Bundle[] buildLayoutBundles(LayoutBuilder layoutBuilder) {
    // Add text elements
    if (StringUtils.isNotEmpty(title)) {
      layoutBuilder.addText(R.id.tv_dialog_title, title);
    }
    if (StringUtils.isNotEmpty(message)) {
      layoutBuilder.addText(R.id.tv_dialog_message, message);
    }
    if (StringUtils.isNotEmpty(positiveText)) {
      layoutBuilder.addText(R.id.tv_dialog_positive, positiveText);
    }
    // A negative caption set on a YES_DIALOG is dropped here, just as bindView skips its dot.
    if ((DialogType.YES_NO_DIALOG == dialogType) && StringUtils.isNotEmpty(negativeText)) {
      layoutBuilder.addText(R.id.tv_dialog_negative, negativeText);
    }
    // Return bundles ready for delivery
    return layoutBuilder.toBundles();
  }

  public BaseDialog setTitle(String title) {
    this.title = title;
    return this;
  }

  public BaseDialog setPositiveText(String text) {
    this.positiveText = text;
    return this;
  }

  public BaseDialog setNegativeText(String text) {
    this.negativeText = text;
    return this;
  }

  public BaseDialog setMessageText(String message) {
    this.message = message;
    // Also sends the text at once to tv_dialog_message, while the stored copy keeps it on a later
    // rebuild.
    sendText(R.id.tv_dialog_message, message);
    return this;
  }

  @Override
  public int getLayoutId() {
    // Select the right layout
    return (DialogType.YES_NO_DIALOG == dialogType) ?
            R.layout.sw2_screens_common_dialog_message_nega_posi_layout :
            R.layout.sw2_screens_common_dialog_message_posi_layout;
  }

  public void onButtonPressed(int buttonId) {
  }

  public void onButtonReleased(int buttonId) {
  }

  @Override
  public void onScreenReady() {
  }

  @Override
  public void onSaveState() {
  }

  @Override
  public boolean isProcessing() {
    // Every BaseDialog subclass reports true unless it overrides this, as ProgressDialog does.
    return true;
  }

  @Override
  public void onLoadState() {
  }
}
