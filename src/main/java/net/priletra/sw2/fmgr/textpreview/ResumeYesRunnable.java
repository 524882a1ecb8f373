package net.priletra.sw2.fmgr.textpreview;

import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.dialog.YesNoDialog;

class ResumeYesRunnable implements Runnable {
    final ResumeDialogListener listener;

    private final YesNoDialog dialog;

    ResumeYesRunnable(ResumeDialogListener listener, YesNoDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
      // Both result extras are written before requestRefresh, so they are in the dialog's intent
      // when it is left. VALUE_RESUME_YES leads to resuming at the saved page.
      dialog.getIntent().
        putExtra(IntentKeys.screenResultCmdKey,
          TextPreviewScreen.KEY_RESUME_CONFIRMATION);
      dialog.getIntent().
        putExtra(IntentKeys.screenResultCmdValueKey,
          TextPreviewScreen.VALUE_RESUME_YES);
      dialog.requestRefresh();
    }
  }
