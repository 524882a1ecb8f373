/*
 * Receives the positive-button press of a ProgressDialog, with the dialog itself.
 */
package net.priletra.sw2.fmgr.dialog;

public interface ProgressDialogListener {
  void onClick(ProgressDialog dialog);
}
