/*
 * BaseDialog that animates a ProgressSpinner in iv_dialog_progress_image while the screen is
 * loaded. onLoadState starts a fresh spinner, and onSaveState stops it and drops it. buttonType
 * picks a layout with no button or one, and a positive press is handed to the listener when one is
 * set.
 */
package net.priletra.sw2.fmgr.dialog;

import android.content.Context;
import android.content.Intent;

import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.R;

public class ProgressDialog extends BaseDialog {
  private ProgressButtonType buttonType = ProgressButtonType.NO_BUTTON;
  /**
   * Null leaves positive presses ignored.
   */
  private ProgressDialogListener listener = null;
  private ProgressSpinner spinner;

  public ProgressDialog(Context context, final String hostApplicationPackageName, FmgrExtension extension, Intent intent) {
    super(context, hostApplicationPackageName, extension, intent);
  }

  @Override
  protected void onNegative() {
  }

  @Override
  protected void onRefresh() {
  }

  @Override
  protected void onNothingChanged() {
  }

  @Override
  protected void onPositive() {
    if (listener != null) {
      listener.onClick(this);
    }
  }

  public void setListener(ProgressDialogListener listener) {
    this.listener = listener;
  }

  public void setButtonType(ProgressButtonType type) {
    this.buttonType = type;
  }

  @Override
  public int getLayoutId() {
    if (ProgressButtonType.NO_BUTTON == buttonType) {
      return R.layout.sw2_screens_common_progress_dialog_layout_no_button;
    }
    // Any other value, including null, falls back to the no-button layout, since both comparisons
    // are then false.
    return (ProgressButtonType.SINGLE_BUTTON == buttonType ?
            R.layout.sw2_screens_common_progress_dialog_layout_single_button :
            R.layout.sw2_screens_common_progress_dialog_layout_no_button);
  }

  @Override
  public void onScreenReady() {
    // Nothing
  }

  @Override
  public void onSaveState() {
    // Stop spinner if active
    if (spinner != null) {
      spinner.stop();
      spinner = null;
    }
  }

  @Override
  public void onLoadState() {
    // Stop spinner if active
    if (spinner != null) {
      // Stopping a leftover spinner first keeps two tasks from pushing frames to the same image if
      // onLoadState runs twice.
      spinner.stop();
      spinner = null;
    }
    // Create spinner to display progress
    spinner = new ProgressSpinner(getContext(), getHandler(), R.id.iv_dialog_progress_image, getSender());
    spinner.start();
  }

  @Override
  public boolean isProcessing() {
    // Overrides BaseDialog's true.
    return false;
  }
}
