/*
 * Handles the resume dialog's buttons. Either answer posts a runnable to the screen's preview
 * handler 700 ms later: ResumeYesRunnable for positive, ResumeNoRunnable for negative.
 */
package net.priletra.sw2.fmgr.textpreview;

import net.priletra.sw2.fmgr.dialog.YesNoDialog;
import net.priletra.sw2.fmgr.dialog.YesNoDialogListener;

class ResumeDialogListener implements YesNoDialogListener {
    final TextPreviewScreen screen;

    ResumeDialogListener(TextPreviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPositive(final YesNoDialog dialog) {
      screen.previewHandler.postDelayed(
        new ResumeYesRunnable(this, dialog), 700);
    }

    @Override
    public void onNegative(final YesNoDialog dialog) {
      screen.previewHandler.postDelayed(
        new ResumeNoRunnable(this, dialog), 700);
    }
  }
