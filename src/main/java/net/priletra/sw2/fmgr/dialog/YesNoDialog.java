/*
 * Two-button BaseDialog that forwards positive and negative presses to its YesNoDialogListener;
 * with no listener set, presses are ignored.
 */
package net.priletra.sw2.fmgr.dialog;

import android.content.Context;
import android.content.Intent;

import net.priletra.sw2.fmgr.FmgrExtension;

public class YesNoDialog extends BaseDialog {
  private YesNoDialogListener listener;

  public YesNoDialog(final Context context, final String hostApplicationPackageName,
                     final FmgrExtension extension, final Intent intent) {
    super(context, hostApplicationPackageName, extension, intent);
    // Set in the constructor so getLayoutId, bindView and buildLayoutBundles already see the
    // two-button type.
    setDialogType(DialogType.YES_NO_DIALOG);
  }

  @Override
  protected void onNegative() {
    if (listener != null) {
      listener.onNegative(this);
    }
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
      listener.onPositive(this);
    }
  }
  public void setListener(YesNoDialogListener listener) {
    this.listener = listener;
  }
}
