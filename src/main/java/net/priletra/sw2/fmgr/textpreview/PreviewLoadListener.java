/*
 * Receives pagination callbacks for TextPreviewScreen. Progress updates are posted to the screen's
 * preview handler as ProgressRunnables. Completion fills the screen's page list, sends the list
 * count and starting position, and hides the spinner.
 */
package net.priletra.sw2.fmgr.textpreview;

import net.priletra.pagination.LoadListener;
import net.priletra.pagination.PaginationResult;
import net.priletra.pagination.TextPaginator;
import net.priletra.sw2.fmgr.R;

class PreviewLoadListener implements LoadListener {
    final TextPreviewScreen screen;

    PreviewLoadListener(TextPreviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onProgress(int progress, long remaining, String message) {
      try {
        // An update is posted only while remaining is above 102400 (100 * 1024) and progress is a
        // multiple of 5. For example, progress 35 posts, 36 does not, and a small remainder never
        // posts.
        if (remaining > 100 * 1024 && progress % 5 == 0) {
          screen.previewHandler.post(
            new ProgressRunnable(this, progress));
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onLoaded(TextPaginator paginator, PaginationResult result) {
      try {
        // Clearing first means a repeated load replaces the pages rather than appending to them.
        screen.pages.clear();

        // Create and add pages
        int size = result.pages.size();
        for (int i = 0; i < size; i++) {
          // Each LazyPage holds only its index, so no page is rendered here. Rendering waits until
          // a row is bound.
          screen.pages.add(new LazyPage(screen.textPager, i));
        }

        screen.sendListCount(R.id.lv_screen_textpreview_textlines, size, true);

        if (screen.resumeFromSaved) {
          /*
           * Restore to previous page
           */
          screen.sendListPosition(R.id.lv_screen_textpreview_textlines, screen.getResumePosition());
        } else {
          /*
           * Start by the first page.
           */
          screen.sendListPosition(R.id.lv_screen_textpreview_textlines, 0);
          // Starting from page 0 passes a null page, so null is written under this file's resume
          // key.
          screen.saveResumePosition(screen.selectedFile, null);
        }

        screen.hideProgress();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
