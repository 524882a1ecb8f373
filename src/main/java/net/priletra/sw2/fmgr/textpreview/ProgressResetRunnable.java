/*
 * Posted by hideProgress 500 ms after the spinner stops. It passes the progress image id with a
 * transparent drawable to b, and a single space with the progress message id to a.
 */
package net.priletra.sw2.fmgr.textpreview;

import net.priletra.sw2.fmgr.R;

class ProgressResetRunnable implements Runnable {
    final TextPreviewScreen screen;

    ProgressResetRunnable(TextPreviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.b(R.id.iv_dialog_progress_image,
          R.drawable.transparent_dot);

        screen.a(R.id.tv_screen_textpreview_progress_msg, " ");
    }
  }
