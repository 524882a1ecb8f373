/*
 * Chooses a ProgressDialog layout with no button or one button.
 */
package net.priletra.sw2.fmgr.dialog;

public enum ProgressButtonType {
  NO_BUTTON,
  SINGLE_BUTTON
}
