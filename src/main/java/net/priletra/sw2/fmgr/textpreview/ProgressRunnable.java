/*
 * Runs on the screen's preview handler. It formats the progress string resource with "... N%" (for
 * example "... 35%") and passes it to the screen's a method with the progress text id.
 */
package net.priletra.sw2.fmgr.textpreview;

import net.priletra.sw2.fmgr.R;

class ProgressRunnable implements Runnable {
    final PreviewLoadListener loader;
    private final int percent;

    ProgressRunnable(PreviewLoadListener loader, int percent) {
        this.loader = loader;
        this.percent = percent;
    }

    @Override
    public void run() {
      loader.screen.a(R.id.tv_screen_textpreview_progress_msg,
        loader.screen.getString(R.string.priletra_net_sw2_filemgr_text_preview_progress_msg,
          "... " + percent + "%"));
    }
  }
