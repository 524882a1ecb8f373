/*
 * Chooses between a positive-only and a positive-and-negative BaseDialog.
 */
package net.priletra.sw2.fmgr.dialog;

public enum DialogType {
  YES_DIALOG,
  YES_NO_DIALOG
}
