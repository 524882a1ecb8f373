/*
 * Receives the positive press of a SimpleDialog, with the dialog itself.
 */
package net.priletra.sw2.fmgr.dialog;

public interface SimpleDialogListener {
  void onClick(SimpleDialog dialog);
}
