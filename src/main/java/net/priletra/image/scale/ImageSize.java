/*
 * Pixel width and height of an image file, as read by readImageSize.
 */
package net.priletra.image.scale;

public class ImageSize {
    public int width;
    public int height;
    final BitmapScaler owner;

    public ImageSize(BitmapScaler owner) {
        this.owner = owner;
    }
}
