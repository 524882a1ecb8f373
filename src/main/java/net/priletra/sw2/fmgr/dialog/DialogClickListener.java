package net.priletra.sw2.fmgr.dialog;

import net.priletra.extension.control.UpdateCallback;
import net.priletra.sw2.fmgr.R;

class DialogClickListener implements UpdateCallback {
  final BaseDialog dialog;

  DialogClickListener(BaseDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onUpdate(int updateKey) {
    // A positive press runs onPositive and a negative press runs onNegative. Other keys are
    // ignored.
    switch (updateKey) {
      case R.id.iv_dialog_positive:
        dialog.onPositive();
        break;
      case R.id.iv_dialog_negative:
        dialog.onNegative();
        break;
    }
  }
}
