/*
 * Loads an image file through BitmapScaler at the requested size, without the false flag's option,
 * and packs the result into a Thumbnail.
 */
package net.priletra.sw2.fmgr.thumbnail;

import java.io.File;

import net.priletra.image.scale.BitmapScaler;
import net.priletra.image.scale.ScaledBitmap;

public class ThumbnailLoader {

    public static final String TAG = ThumbnailLoader.class.getSimpleName();

    private final BitmapScaler scaler = new BitmapScaler();

    public Thumbnail loadThumbnail(File imageFile, int thumbnailWidth, int thumbnailHeight) {
        Thumbnail thumb = new Thumbnail();
        ScaledBitmap scaled = scaler.loadScaled(imageFile.getPath(), false, thumbnailWidth, thumbnailHeight);
        // width and height take the scaler's originalWidth and originalHeight, so they need not
        // match thumbnailWidth and thumbnailHeight.
        thumb.width = scaled.originalWidth;
        thumb.height = scaled.originalHeight;
        thumb.bitmap = scaled.bitmap;
        return thumb;
    }

}
