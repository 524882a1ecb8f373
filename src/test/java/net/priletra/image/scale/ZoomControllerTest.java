/*
 * Drives ZoomController over a 1000x800 PNG whose left half is red and right half is blue, seen
 * through a 220x176 view. load, setLevelCount and buildLevels run in that order before each test.
 * The tests then check the range of zoom levels, how offsets are clamped and panned, and that
 * decode returns a view-sized bitmap showing the expected half.
 */
package net.priletra.image.scale;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoomControllerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The view is 220x176; fitting 1000x800 into it shrinks the image by 0.22 at the lowest level.
     */
    private final ZoomController zoom = new ZoomController(220, 176);

    @Before
    public void loadRedLeftBlueRightPicture() throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(500, 0, 1000, 800, blue);
        File png = tmp.newFile("p.png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(png.toPath(), out.toByteArray());
        zoom.load(png.getPath());
        zoom.setLevelCount(6);
        zoom.buildLevels();
    }

    private static void assertColor(int expected, int pixel) {
        int want = expected == Color.RED ? Color.red(pixel) : Color.blue(pixel);
        // Passes when the expected channel is above 200 and the other two channels together stay
        // under 100, which tolerates the blending that scaling brings.
        assertTrue(Integer.toHexString(pixel), want > 200 && Color.green(pixel) + Color.red(pixel) + Color.blue(pixel) - want < 100);
    }

    @Test
    public void levelsRunFromFitToOneToOneAndClampAtBothEnds() {
        // Level 0 fits the view (width 220) and level 5, the last of six, is one to one (width
        // 1000). zoomOut and zoomIn return the new level and stop at the ends.
        zoom.zoomToMin();
        assertEquals(220, zoom.getScaledWidth());
        assertEquals(0, zoom.zoomOut());
        assertEquals(1, zoom.zoomIn());
        assertTrue(zoom.getScaledWidth() > 220 && zoom.getScaledWidth() < 1000);
        zoom.zoomToMax();
        assertEquals(1000, zoom.getScaledWidth());
        assertEquals(5, zoom.zoomIn());
    }

    private String offsets() {
        return zoom.getOffsetX() + "," + zoom.getOffsetY();
    }

    @Test
    public void offsetsKeepTheWindowInsideTheImageAndPanScalesByZoom() {
        zoom.setZoom(2f); // the window is 440x352 source pixels
        zoom.setOffsetX(0);
        zoom.setOffsetY(0);
        // Offsets are the window centre in source pixels and are clamped to half the window, so
        // 0,0 becomes 220,176.
        assertEquals("220,176", offsets());
        zoom.setOffsetX(5000);
        zoom.setOffsetY(5000);
        // 5000 clamps to 1000 - 220 and 800 - 176, that is 780,624.
        assertEquals("780,624", offsets());
        zoom.center();
        zoom.pan(10, -20);
        // Pan distances are multiplied by the zoom: from the centre 500,400, pan(10, -20) moves by
        // 20,-40.
        assertEquals("520,360", offsets());
    }

    @Test
    public void decodeGivesAViewSizedBitmapAtFitAndAtOneToOne() {
        zoom.zoomToMin();
        Bitmap fit = zoom.decode();
        assertEquals("220x176", fit.getWidth() + "x" + fit.getHeight());
        // At fit, view column 20 maps into the red half and column 200 into the blue half.
        assertColor(Color.RED, fit.getPixel(20, 88));
        assertColor(Color.BLUE, fit.getPixel(200, 88));

        zoom.zoomToMax();
        zoom.setOffsetX(0); // clamped to 110: the left edge
        Bitmap left = zoom.decode();
        assertEquals("220x176", left.getWidth() + "x" + left.getHeight());
        // With the window over source columns 0 to 219, even its right edge is red, since blue
        // starts at column 500.
        assertColor(Color.RED, left.getPixel(219, 88));
        zoom.setOffsetX(1000);
        // Offset 1000 clamps to 890, so the window covers columns 780 to 999, all blue.
        assertColor(Color.BLUE, zoom.decode().getPixel(0, 88));
    }
}
