package net.priletra.sw2.fmgr.dialog;

import net.priletra.extension.control.UpdateCallback;
import net.priletra.sw2.fmgr.R;

class SelectionClickListener implements UpdateCallback {
  final SelectionDialog owner;

  SelectionClickListener(SelectionDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onUpdate(int updateKey) {
    // Button ids map to item indices in the same order as buttonIds in buildLayoutBundles: the y1
    // row gives 0 and 1, the y2 row gives 2 and 3. Other keys are ignored.
    switch (updateKey) {
      case R.id.iv_dialog_positive:
        owner.onPositive();
        break;
      case R.id.iv_dialog_negative:
        owner.onNegative();
        break;
      case R.id.iv_selection_button_x1_y1:
        owner.onItemClick(0);
        break;
      case R.id.iv_selection_button_x2_y1:
        owner.onItemClick(1);
        break;
      case R.id.iv_selection_button_x1_y2:
        owner.onItemClick(2);
        break;
      case R.id.iv_selection_button_x2_y2:
        owner.onItemClick(3);
        break;
    }
  }
}
