/*
 * Checks the box-fitting arithmetic of BitmapScaler and its decoding of a real PNG. Native
 * graphics mode is used so the bitmaps are actually encoded and decoded.
 */
package net.priletra.image.scale;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapScalerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final BitmapScaler scaler = new BitmapScaler();

    private static void assertSize(int width, int height, Point size) {
        // Comparing "WxH" strings reports both dimensions in one failure message.
        assertEquals(width + "x" + height, size.x + "x" + size.y);
    }

    @Test
    public void fitSizeKeepsTheAspectRatioInsideTheBox() {
        // fitSize uses the smaller of the width and height ratios and truncates. 800x1000 into
        // 220x176 scales by 0.176 to 140.8x176, giving 140; 1000x900 scales by 176/900 to 195.5,
        // giving 195.
        assertSize(140, 176, scaler.fitSize(800, 1000, 220, 176)); // tall: height limits
        assertSize(50, 100, scaler.fitSize(500, 1000, 50, 176));   // tall but width limits
        assertSize(220, 110, scaler.fitSize(1000, 500, 220, 176)); // wide: width limits
        assertSize(195, 176, scaler.fitSize(1000, 900, 220, 176)); // wide but height limits
        assertSize(220, 176, scaler.fitSize(1000, 800, 220, 176)); // exact fit
    }

    @Test
    public void loadScaledDecodesAPngDownToTheRequestedBox() throws Throwable {
        File png = tmp.newFile("a.png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(880, 704, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(png.toPath(), out.toByteArray());
        // 880x704 is exactly four times 220x176, so the scale is 0.25 and the decoded bitmap fills
        // the box.
        ScaledBitmap scaled = scaler.loadScaled(png.getPath(), false, 220, 176);
        assertEquals("880x704 220x176 0.25 220x176", scaled.originalWidth + "x" + scaled.originalHeight + " "
                + scaled.scaledWidth + "x" + scaled.scaledHeight + " " + scaled.scale + " "
                + scaled.bitmap.getWidth() + "x" + scaled.bitmap.getHeight());
        // Passing true computes the sizes without decoding, leaving bitmap null.
        ScaledBitmap info = scaler.loadScaled(png.getPath(), true, 220, 176);
        assertEquals(220, info.scaledWidth);
        assertNull(info.bitmap);
        // A missing file still returns a ScaledBitmap, with a null bitmap rather than an
        // exception.
        assertNull(scaler.loadScaled(new File(tmp.getRoot(), "gone.png").getPath(), false, 220, 176).bitmap);
    }
}
