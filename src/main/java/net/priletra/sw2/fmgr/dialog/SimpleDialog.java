/*
 * One-button BaseDialog: the constructor fixes YES_DIALOG, and a positive press goes to the
 * listener when it is non-null, otherwise to requestRefresh. Negative presses do nothing.
 */
package net.priletra.sw2.fmgr.dialog;

import android.content.Context;
import android.content.Intent;

import net.priletra.sw2.fmgr.FmgrExtension;

public class SimpleDialog extends BaseDialog {
  private SimpleDialogListener listener = null;

  public SimpleDialog(final Context context, final String hostApplicationPackageName,
                      final FmgrExtension extension, final Intent intent) {
    super(context, hostApplicationPackageName, extension, intent);
    // Set before the screen is built so the positive-only layout and binding are used.
    setDialogType(DialogType.YES_DIALOG);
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
    } else {
      requestRefresh();
    }
  }
}
