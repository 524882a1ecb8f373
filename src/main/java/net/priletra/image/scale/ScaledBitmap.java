/*
 * Result of loadScaled: original and fitted sizes, their width ratio, and optionally the bitmap.
 */
package net.priletra.image.scale;

import android.graphics.Bitmap;

public class ScaledBitmap {
    public int originalWidth;
    public int originalHeight;

    public Bitmap bitmap;

    public int scaledWidth;
    public int scaledHeight;
    public float scale;
}
