/*
 * Holds a sampled bitmap together with the file's original, unsampled dimensions.
 */
package net.priletra.image.scale;

import android.graphics.Bitmap;

class DecodedBitmap {
    public int width;
    public int height;
    public Bitmap bitmap;
}
