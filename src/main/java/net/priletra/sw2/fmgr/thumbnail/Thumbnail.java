/*
 * Result of ThumbnailLoader: the scaled bitmap plus the width and height the scaler reports for
 * the source.
 */
package net.priletra.sw2.fmgr.thumbnail;

import android.graphics.Bitmap;

public class Thumbnail {
    public Bitmap bitmap;
    public int width;
    public int height;
}
