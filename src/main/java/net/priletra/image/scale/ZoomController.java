/*
 * Shows a fixed-size view onto a large image file at a chosen zoom and pan position. zoom is the
 * number of image pixels per view pixel, so 1 is full resolution, and minZoom, set by load, is the
 * zoom at which the whole image fits the view. offsetX and offsetY are the centre of the window in
 * image pixels. Call load and then buildLevels before using the level methods. pan and the offset
 * setters keep the window inside the image, and decode renders the current window.
 */
package net.priletra.image.scale;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ZoomController {

    private final static String TAG = ZoomController.class.getSimpleName();

    private float zoom;
    private final int viewWidth;
    private final int viewHeight;
    private ImageSize imageSize;
    private int offsetX;
    private int offsetY;
    private String path;
    private final BitmapFactory.Options options;
    /**
     * minZoom is the largest allowed zoom value (the whole image fits) and maxZoom the smallest
     * (1, full resolution); setZoom clamps against both.
     */
    private float minZoom;
    private float maxZoom;

    private int currentLevel;
    private int levelCount;
    /**
     * buildLevels fills this list with levelCount zoom values, index 0 being the fitted zoom;
     * setLevel reads it by index, so the list must be built first.
     */
    private final List<Float> scaleLevels;

    private final BitmapScaler scaler;
    private ScaleMode scaleMode;

    @SuppressWarnings("unused")
    public ZoomController(final int viewWidth, final int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        options = new BitmapFactory.Options();
        scaler = new BitmapScaler();
        offsetX = 0;
        offsetY = 0;
        zoom = 2f;
        scaleMode = ScaleMode.PRE_SCALE_AFTER_TRIM_MODE;

        minZoom = Float.MIN_VALUE;
        maxZoom = 1f;
        scaleLevels = new ArrayList<>();
        currentLevel = 0;
        levelCount = 10;
    }



    /**
     * Decodes only the part of the original image under the window, a rectangle of view size times
     * zoom centred on the offset, then shrinks it by 1/zoom. Example: view 200x200, zoom 2 and
     * offset (2000, 1500) give the rectangle from 1800,1300 to 2200,1700, a 400x400 region shrunk
     * to 200x200.
     */
    private Bitmap decodeRegionBitmap() {

        Bitmap decodeBitmap = null;

        try {
            FileInputStream fileStream = null;
            try {
                fileStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }

            final int left = (int) (offsetX - (getViewWidth() * zoom / 2));
            final int top = (int) (offsetY - (getViewHeight() * zoom / 2));

            final int right = (int) (getViewWidth() * zoom) + left;
            final int bottom = (int) (getViewHeight() * zoom) + top;

            Rect rect = new Rect(left, top, right, bottom);

            BitmapRegionDecoder regionDecoder = null;
            try {
                regionDecoder = BitmapRegionDecoder.newInstance(fileStream, true);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The decoder keeps its own copy of the data, so the file is not needed after this.
                fileStream.close();
            }

            options.inJustDecodeBounds = false;

            final Bitmap regionBitmap;
            try {
                regionBitmap = regionDecoder.decodeRegion(rect, options);
            } finally {
                // The decoder is recycled in finally, so its native memory is freed even when
                // decodeRegion throws.
                regionDecoder.recycle();
            }

            decodeBitmap = scaler.scaleBitmap(regionBitmap, 1 / zoom);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodeBitmap;
    }

    /**
     * Loads the whole image scaled to image size / zoom, re-encodes it as JPEG for
     * BitmapRegionDecoder, and cuts out a view-sized rectangle centred on offset / zoom. Example:
     * a 4000x3000 image at zoom 10 loads as 400x300, and offset (2000, 1500) gives the rectangle
     * from 100,50 to 300,250. Any failure ends in the outer catch and returns null.
     */
    private Bitmap decodeScaledBitmap() {
        Bitmap decodeBitmap = null;
        InputStream sourceStream;
        Rect rect;

        try {
            final int sw = (int) (getImageWidth() / zoom);
            final int sh = (int) (getImageHeight() / zoom);

            ScaledBitmap scaledBitmap = scaler.loadScaled(path, false, sw, sh);

            Bitmap scaled = scaledBitmap.bitmap;

            {
                sourceStream = toInputStream(scaledBitmap.bitmap);

                final int left = (int) (offsetX / zoom) - getViewWidth() / 2;
                final int top = (int) (offsetY / zoom) - getViewHeight() / 2;
                final int right = getViewWidth() + left;
                final int bottom = getViewHeight() + top;

                rect = new Rect(left, top, right, bottom);
            }

            BitmapRegionDecoder regionDecoder = null;
            try {
                regionDecoder = BitmapRegionDecoder.newInstance(sourceStream, true);
            } catch (IOException e) {
                e.printStackTrace();
            }


            options.inJustDecodeBounds = false;

            try {
                decodeBitmap = regionDecoder.decodeRegion(rect, options);
            } finally {
                regionDecoder.recycle();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeBitmap;
    }

    /**
     * Example: a 4000x3000 image in a 200x200 view fits as 200x150, so the fit zoom is 4000/200 =
     * 20.
     */
    private float computeFitZoom() {
        final int iw = getImageWidth();
        final int ih = getImageHeight();

        final int vw = getViewWidth();
        final int vh = getViewHeight();

        final Point fitted = scaler.fitSize(iw, ih, vw, vh);

        return (float) iw / fitted.x;
    }

    public int getScaledWidth() {
        return (int) (imageSize.width / zoom);
    }

    public InputStream toInputStream(Bitmap preScaledBitmap) {
        InputStream sourceStream = null;
        {
            byte[] bytes = toJpegBytes(preScaledBitmap);
            sourceStream = byteStream(bytes);
        }
        return sourceStream;
    }

    public InputStream byteStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }


    /**
     * With maxZoom 1 and a fit zoom of 20, a value of 0.5 becomes 1 and a value of 25 becomes 20.
     */
    public void setZoom(float zoom) {
        this.zoom = zoom;

        if (this.zoom < getMaxZoom()) {
            this.zoom = getMaxZoom();
        } else if (this.zoom > getMinZoom()) {
            this.zoom = getMinZoom();
        }
    }

    /**
     * The window is view width times zoom image pixels wide, and offsetX is held between half of
     * that and the image width minus half. Example: image 4000, view 200, zoom 2 give a 400-wide
     * window, so 3900 becomes 3800 and 100 becomes 200.
     */
    public void setOffsetX(int nextOffsetX) {
        final int iw = getImageWidth();
        final int ih = getImageHeight();

        final int vw = (int) (viewWidth * zoom);
        final int vh = (int) (viewHeight * zoom);

        offsetX = nextOffsetX;

        if (offsetX + vw / 2 > iw) {
            offsetX = iw - vw / 2;
        } else if (offsetX - vw / 2 < 0) {
            offsetX = 0 + vw / 2;
        }
    }

    /**
     * Pan deltas are in view pixels and are multiplied by zoom to move the centre in image pixels;
     * each axis is then clamped by its setter.
     */
    public void pan(final int panDx, final int panDy) {
        try {
            if (panDx != 0) {
                setOffsetX(getOffsetX() + (int) (panDx * zoom));
            }

            if (panDy != 0) {
                setOffsetY(getOffsetY() + (int) (panDy * zoom));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the image bounds, centres the window and sets minZoom to the fit zoom; zoom and
     * scaleLevels are left unchanged, so buildLevels has to run again to match the new image.
     */
    public void load(String path) {
        this.path = path;
        imageSize = scaler.readImageSize(path);

        final int w = imageSize.width;
        final int h = imageSize.height;

        offsetX = getImageWidth() / 2;
        offsetY = getImageHeight() / 2;

        minZoom = computeFitZoom();

    }

    public int getScaledHeight() {
        return (int) (imageSize.height / zoom);
    }

    /**
     * Quality 100 keeps detail for the region decoder, but JPEG drops any alpha channel, and the
     * whole encoded image is held in memory.
     */
    public byte[] toJpegBytes(Bitmap bitmap) {
        byte[] bytes;// convert bitmap to byte array
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bytes = bos.toByteArray();
        }
        return bytes;
    }

    public void setOffsetY(int nextOffsetY) {


        final int iw = getImageWidth();
        final int ih = getImageHeight();

        final int vw = (int) (viewWidth * zoom);
        final int vh = (int) (viewHeight * zoom);


        offsetY = nextOffsetY;

        if (offsetY + vh / 2 > ih) {
            offsetY = ih - vh / 2;
        } else if (offsetY - vh / 2 < 0) {
            offsetY = 0 + vh / 2;
        }

    }

    /**
     * Compares the window's area in original pixels with the area of the whole image scaled by
     * 1/zoom, and takes the smaller. Example: image 4000x3000, view 200x200: at zoom 2 the areas
     * are 160,000 against 3,000,000, so the region path runs; at zoom 10 they are 4,000,000
     * against 120,000, so the scaled path runs.
     */
    public Bitmap decode() {


        Bitmap decodeBitmap = null;

        try {
            final int region = (int) (getViewWidth() * zoom) * (int) (getViewHeight() * zoom);
            final int scaled = ((int) (getImageWidth() / zoom)) * ((int) (getImageHeight() / zoom));

            if (region <= scaled) {
                decodeBitmap = decodeRegionBitmap();
            } else {
                decodeBitmap = decodeScaledBitmap();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeBitmap;
    }

    public void setLevelCount(int nextLevelCount) {
        levelCount = nextLevelCount;
    }

    public float getMinZoom() {
        return minZoom;
    }


    /**
     * Clamps the index to 0..levelCount-1 and applies that level through setZoom, so the zoom
     * value is clamped as well.
     */
    public void setLevel(int newLevel) {
        currentLevel = newLevel;

        if (currentLevel > levelCount - 1) {
            currentLevel = levelCount - 1;
        }

        if (currentLevel < 0) {
            currentLevel = 0;
        }

        setZoom(scaleLevels.get(currentLevel));
    }

    public float getMaxZoom() {
        return  maxZoom;
    }

    public void zoomToMin() {
        setLevel(0);
    }

    public void zoomToMax() {
        setLevel(levelCount - 1);
    }

    public void center() {
        centerHorizontal();
        centerVertical();
    }

    public void centerHorizontal() {
        offsetX = getImageWidth() / 2;
    }

    public void centerVertical() {
        offsetY = getImageHeight() / 2;
    }

    public int getImageWidth() {
        return imageSize.width;
    }

    public int getImageHeight() {
        return imageSize.height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Level i is min / pitch^i with pitch = (min/max)^(1/levelCount), so the levels shrink by a
     * constant factor. Example: min 4, max 1 and 10 levels give a pitch of about 1.149 and levels
     * 4, 3.48, 3.03 and so on; the last level is replaced by 1/max, which is 1 here.
     */
    public void buildLevels() {
        scaleLevels.clear();
        final float min = getMinZoom();
        final float max = getMaxZoom();

        final float mindx = min - max;

        final float minInverse = 1f / min;
        final float maxInverse = 1f / max;

        final float range = maxInverse - minInverse;

        final float ratio = maxInverse / minInverse;

        final float pitch = (float) Math.pow(ratio, 1f / levelCount);

        for (int i = 0; i < levelCount; i++) {

            float linearInverse = minInverse + i * (range / levelCount);

            float pitchPower = (float) Math.pow(pitch, i);

            float level = 1f / (minInverse * pitchPower);

            if (i == levelCount - 1) {
                level = maxInverse; // last level is the reciprocal of the max zoom
            }

            scaleLevels.add(level);
        }
    }

    public int getLevel() {
        return currentLevel;
    }

    /**
     * Moves one level toward full resolution, stays at the last level once there, and returns the
     * new index.
     */
    public int zoomIn() {
        setLevel(getLevel() + 1);
        return getLevel();
    }

    public int zoomOut() {
        setLevel(getLevel() - 1);
        return getLevel();
    }


    public void toggleFitMode() {
        scaleMode = (scaleMode == ScaleMode.PRE_SCALE_AFTER_TRIM_MODE)
                ? ScaleMode.TRIM_AFTER_PRESCALE : ScaleMode.PRE_SCALE_AFTER_TRIM_MODE;
    }

    public int getLevelCount() {
        return levelCount;
    }

}
