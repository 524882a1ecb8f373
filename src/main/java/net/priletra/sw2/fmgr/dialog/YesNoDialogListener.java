/*
 * Receives positive and negative presses of a YesNoDialog, with the dialog.
 */
package net.priletra.sw2.fmgr.dialog;

public interface YesNoDialogListener {
  void onPositive(YesNoDialog dialog);
  void onNegative(YesNoDialog dialog);
}
