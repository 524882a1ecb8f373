/*
 * Fills its holder's Bundle for one image view of a row, with a layout reference and either PNG
 * bytes taken from a Bitmap or a string made from a resource id.
 */
package net.priletra.sw2.fmgr.base.row;

import android.content.Context;
import android.graphics.Bitmap;

import com.sonyericsson.extras.liveware.extension.util.e_2;

import java.io.ByteArrayOutputStream;

public class ImageItem extends BundleHolder {
    public ImageItem(Context context) {
        super(context);
    }

    public void setLayoutReference(int layoutRef) {
        getBundle().putInt("layout_reference", layoutRef);
    }

    public void setImage(Bitmap bitmap) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(256);
        // A null bitmap leaves the bundle with no data entry at all. PNG is lossless, so compress
        // ignores the quality value of 100.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);
            getBundle().putByteArray("data", buffer.toByteArray());
        }
    }

    public void setDataUri(int resId) {
        getBundle().putString("data_uri", e_2.a(getContext(), resId));
    }
}
