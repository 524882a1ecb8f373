/*
 * Decodes and resizes bitmaps from image files. In loadScaled, decodeSampled reads the file's
 * bounds, picks a sample size and decodes a reduced bitmap. fitSize then fits that bitmap's aspect
 * ratio into the requested box, and scaleBitmapTo resizes the bitmap to exactly that size.
 * ZoomController calls readImageSize, fitSize and scaleBitmap directly.
 */
package net.priletra.image.scale;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;

public class BitmapScaler {

    @SuppressWarnings("all")
    public static final String TAG = BitmapScaler.class.getSimpleName();

    final boolean enabled;

    public BitmapScaler() {
        enabled = true;
    }

    /**
     * Divides along the shorter side and floors the result, returning 1 when the image already
     * fits. Example: 4000x3000 asked for 400x300 gives floor(3000/300) = 10; 1000x200 asked for
     * 500x400 gives floor(200/400) = 0, which BitmapFactory treats like 1.
     */
    private int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = (int) Math.floor((float) height / reqHeight);
            } else {
                inSampleSize = (int) Math.floor((float) width / reqWidth);
            }
        }

        return inSampleSize;
    }


    /**
     * The bounds-only pass fills outWidth and outHeight for the sample size, and the real decode
     * reuses the same options. The returned width and height are the file's original sizes, not
     * the sizes of the sampled bitmap.
     */
    private DecodedBitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        DecodedBitmap decoded = new DecodedBitmap();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);


        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;

        final String imageType = options.outMimeType;

        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        decoded.bitmap = BitmapFactory.decodeFile(path, options);
        decoded.width = originalWidth;
        decoded.height = originalHeight;

        return decoded;
    }

    /**
     * The target size is truncated, so a width of 101 at factor 0.5 becomes 50.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, float factor) {
        return scaleBitmapTo(bitmap, (int) (bitmap.getWidth() * factor), (int) (bitmap.getHeight() * factor));
    }

    public Bitmap scaleBitmapTo(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // 拡大率・縮小率
        float scaleWidth = ((float) width) / w;
        float scaleHeight = ((float) height) / h;

        // 拡大率・縮小率合わせたMartixを作成
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 変換処理
        Bitmap newBmp = bitmap;

        // When both ratios are exactly 1, the input bitmap itself is returned, so callers may get
        // the same instance back.
        if (scaleWidth != 1 || scaleHeight != 1) {
            newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        }

        return newBmp;
    }

    /**
     * Fills the long side first and shrinks both sides if the other one overflows. Example:
     * 400x300 into 200x100 gives 200x150; 150 exceeds 100, so the result becomes 133x100 after
     * truncation.
     */
    public Point fitSize(int originalWidth, int originalHeight, int maxWidth, int maxHeight) {
        float fittedWidth;
        float fittedHeight;

        float ratioHW = (float) originalHeight / originalWidth;
        float ratioWH = (float) originalWidth / originalHeight;

        if (originalWidth >= originalHeight) {
            fittedWidth = maxWidth;
            fittedHeight = fittedWidth * ratioHW;

            if (fittedHeight > maxHeight) {
                fittedHeight = maxHeight;
                fittedWidth = fittedHeight * ratioWH;
            }
        } else {
            fittedHeight = maxHeight;
            fittedWidth = fittedHeight * ratioWH;

            if (fittedWidth > maxWidth) {
                fittedWidth = maxWidth;
                fittedHeight = fittedWidth * ratioHW;
            }
        }

        return new Point((int) fittedWidth, (int) fittedHeight);
    }

    /**
     * Only the bounds are decoded, so no pixel memory is allocated; if the file cannot be decoded,
     * BitmapFactory reports -1 for both sizes.
     */
    public ImageSize readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        final ImageSize size = new ImageSize(this);
        size.width = options.outWidth;
        size.height = options.outHeight;

        return size;
    }

    /**
     * Example: for a 4000x3000 file with 400x300 requested, fitSize maps the sampled bitmap to
     * 400x300, so scale is 400/4000 = 0.1 of the original width. With justMakeScaleInformation
     * true, the sampled bitmap is still decoded but bitmap stays null. Exceptions are printed, and
     * the result is returned as far as it was filled.
     */
    public ScaledBitmap loadScaled(String filePath, boolean justMakeScaleInformation, final int reqWidth, final int reqHeight) {
        final ScaledBitmap scaledBitmap = new ScaledBitmap();
        long t0;
        try {

            DecodedBitmap decodedBitmap = decodeSampled(filePath, reqWidth, reqHeight);

            Bitmap decoded = decodedBitmap.bitmap;

            scaledBitmap.originalWidth = decodedBitmap.width;
            scaledBitmap.originalHeight = decodedBitmap.height;

            Point scaledSize = fitSize(decoded.getWidth(), decoded.getHeight(), reqWidth, reqHeight);

            int finalWidth = scaledSize.x;
            int finalHeight = scaledSize.y;

            scaledBitmap.scaledWidth = finalWidth;
            scaledBitmap.scaledHeight = finalHeight;

            scaledBitmap.scale = (float) finalWidth / scaledBitmap.originalWidth;

            if (!justMakeScaleInformation) {
                t0 = System.currentTimeMillis();
                Bitmap scaled = scaleBitmapTo(decoded, finalWidth, finalHeight);
                final long t1 = System.currentTimeMillis();


                scaledBitmap.bitmap = scaled;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return scaledBitmap;
    }
}
