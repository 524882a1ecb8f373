/*
 * Wraps one page index of a PageManager and renders that page's bitmap only on the first request,
 * caching it for later calls.
 */
package net.priletra.sw2.fmgr.textpreview;

import android.graphics.Bitmap;

import net.priletra.pagination.PageManager;

public class LazyPage {

  private Bitmap bitmap;

  private PageManager pager;

  private int index;

  public LazyPage(final PageManager pager, final int index) {
    this.pager = pager;
    this.index = index;
  }

  /**
   * If rendering throws, the stack trace is printed and null is returned, and bitmap stays null,
   * so the next call tries again.
   */
  public Bitmap getBitmap() {
    try {
      if (bitmap == null) {
        bitmap = pager.renderPage(index);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return bitmap;
  }
}
