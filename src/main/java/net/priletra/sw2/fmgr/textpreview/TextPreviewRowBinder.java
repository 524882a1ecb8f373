/*
 * Binds one list row to a LazyPage. bindItem casts the item, and bindRow asks the page for its
 * bitmap, which renders it on first bind, and puts the bitmap into the row's image item.
 */
package net.priletra.sw2.fmgr.textpreview;

import android.graphics.Bitmap;

import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.base.row.ImageItem;
import net.priletra.sw2.fmgr.base.row.RowBinder;
import net.priletra.sw2.fmgr.base.row.RowItems;

public class TextPreviewRowBinder extends RowBinder {
  
  @Override
  public void bindItem(
      final RowItems rowItems, 
      final Object item) {
    // The cast sits outside bindRow's try, so an item that is not a LazyPage throws to the caller.
    bindRow(rowItems, (LazyPage) item);
  }

  public void bindRow(final RowItems rowItems, final LazyPage item) {
    try {
      final ImageItem itemImage =
        rowItems.imageItem(R.id.iv_view_textpreview_row);
      
      // Set the rendered page image
      Bitmap bmp = item.getBitmap();
      // A null bitmap, from a failed render, leaves the image item unchanged.
      if (bmp != null)
        itemImage.setImage(bmp);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
