/*
 * Writes the "start from the first page" answer into the dialog's intent as a command key and
 * value, then calls requestRefresh. The extras are set first so they are present when the refresh
 * happens. The screen treats any value other than VALUE_RESUME_YES as starting from page 0.
 */
package net.priletra.sw2.fmgr.textpreview;

import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;

class ResumeNoRunnable implements Runnable {
    final ResumeDialogListener listener;

    private final YesNoDialog dialog;

    ResumeNoRunnable(ResumeDialogListener listener, YesNoDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
      dialog.getIntent().
        putExtra(IntentKeys.screenResultCmdKey,
          TextPreviewScreen.KEY_RESUME_CONFIRMATION);

      dialog.getIntent().
        putExtra(IntentKeys.screenResultCmdValueKey,
          TextPreviewScreen.VALUE_RESUME_NO_FROM_FIRST);

      dialog.requestRefresh();
    }
  }
