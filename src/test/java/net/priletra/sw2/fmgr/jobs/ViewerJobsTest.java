/*
 * Covers the general file preview and the picture viewer. The preview test uses the built-in
 * sample storage. The picture test writes two solid-colour 800x600 pictures into Pictures, with p1
 * newer so that it comes first. Rendered pictures are read back by shown() from the PNG the watch
 * saved and compared pixel by pixel with assertColor(), which allows a small error in each
 * channel. The viewer has a fitted view and a zoom mode with scale and move buttons, and zoom mode
 * is kept for the next picture opened.
 */
package net.priletra.sw2.fmgr.jobs;

import static net.priletra.sw2.fmgr.jobs.WatchJobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import watch.Samples;
import watch.Watch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The picture the screen shows, read back from the PNG the watch saved. */
    static Bitmap shown(String screen, String view) {
        Bitmap bitmap = WatchJobs.image(screen, view + ": ");
        // Every rendered picture screen is 220 by 176 pixels.
        assertEquals(220, bitmap.getWidth());
        assertEquals(176, bitmap.getHeight());
        return bitmap;
    }

    static void assertColor(int expected, int actual) {
        // Each of red, green and blue may differ by at most 15; a failure message shows the actual
        // colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void previewShowsTheFileAndOpensItOnThePhone() throws Exception {
        Watch watch = WatchJobs.start(null);
        // Start-list row 1 and then row 0 open the sample Music/song.mp3.
        String screen = run(watch, "tap 1; tap 0");
        assertTrue(screen, screen.contains("== watch: sw2_screens_general_file_preview_layout\n"));
        assertTrue(screen, screen.contains("tv_screen_general_preview_attr_filename: \"song.mp3\""));
        // The sample file is 8 bytes long, shown as 8B.
        assertTrue(screen, screen.contains("tv_screen_general_preview_attr_filesize: \"8B\""));
        assertTrue(screen, screen.contains("iv_screen_general_preview_attr_fileicon: ic_fmgr_file_music"));
        assertTrue(screen, screen.contains("tv_screen_general_preview_hint: \""));
        screen = run(watch, "menu; option 0");
        assertTrue(screen, screen.matches("(?s).*phone opens: android.intent.action.VIEW file:///\\S+/Music/song.mp3 audio/\\*.*"));
        // Documents/readme holds text without a .txt name: the preview offers to open it as text.
        screen = run(watch, "back; back; tap 4; click sort_button_name; tap 4; tap 0");
        // The file has no .txt name, so the preview uses the layout with an extra open-as button.
        assertTrue(screen, screen.contains("== watch: sw2_screens_general_file_preview_layout_with_button"));
        assertTrue(run(watch, "click iv_screen_general_preview_open_as").contains("== watch: sw2_screens_textpreview_layout"));
    }

    @Test
    public void pictureViewerFitsNavigatesAndZooms() throws Exception {
        File pictures = new File(folder.getRoot(), "Pictures");
        Samples.picture(new File(pictures, "p1.png"), Color.RED, Bitmap.CompressFormat.PNG);
        Samples.picture(new File(pictures, "p2.png"), Color.GREEN, Bitmap.CompressFormat.PNG);
        // p1 is newer than p2, so it comes first in date-descending order.
        new File(pictures, "p1.png").setLastModified(1200000000000L);
        new File(pictures, "p2.png").setLastModified(1100000000000L);
        Watch watch = WatchJobs.start(folder.getRoot());
        String screen = run(watch, "tap 0; tap 0; tap 0");
        assertTrue(screen, screen.contains("== watch: sw2_screens_player_picture_single_layout"));
        Bitmap fitted = shown(screen, "iv_screen_pps_picture_image");
        // In the fitted view, x=3 on the middle row shows p1's red, and the centre pixel reads
        // white.
        assertColor(Color.WHITE, fitted.getPixel(110, 88));
        assertColor(Color.RED, fitted.getPixel(3, 88));
        // Menu option 1 shows the detail line: position, count, name and pixel size.
        screen = run(watch, "menu; option 1");
        assertTrue(screen, screen.contains("tv_screen_pps_detail_info1: \"(1/2) p1.png\""));
        assertTrue(screen, screen.contains("800x600\""));
        // swipe 2 steps forward and wraps from the last picture back to the first, while swipe 3
        // steps backward and wraps to the last.
        assertTrue(run(watch, "swipe 2").contains("\"(2/2) p2.png\""));
        assertTrue(run(watch, "swipe 2").contains("\"(1/2) p1.png\""));
        screen = run(watch, "swipe 3");
        assertTrue(screen, screen.contains("\"(2/2) p2.png\""));
        // The left edge now shows p2's green.
        assertColor(Color.GREEN, shown(screen, "iv_screen_pps_picture_image").getPixel(3, 88));
        // Long press: zoom mode with scale and move buttons; plus zooms in on the centre.
        screen = run(watch, "hold iv_screen_pps_picture_image");
        assertTrue(screen, screen.contains("== watch: sw2_screens_player_picture_scalable_layout"));
        // After five steps in, x=3 reads white instead of the picture's green edge.
        screen = run(watch, "click iv_screen_pps_ctrl_scale_plus; click iv_screen_pps_ctrl_scale_plus; "
                + "click iv_screen_pps_ctrl_scale_plus; click iv_screen_pps_ctrl_scale_plus; click iv_screen_pps_ctrl_scale_plus");
        assertColor(Color.WHITE, shown(screen, "iv_screen_pps_picture_image").getPixel(3, 88));
        // Three moves left bring the green edge back under x=3.
        screen = run(watch, "click iv_screen_pps_ctrl_move_left; click iv_screen_pps_ctrl_move_left; click iv_screen_pps_ctrl_move_left");
        assertColor(Color.GREEN, shown(screen, "iv_screen_pps_picture_image").getPixel(3, 88));
        // One step closer, the view is cut straight from the file, which is closed again. (Robolectric's
        // decodeFile leaves its streams to the collector, so only the growth is counted.)
        int open = WatchJobs.openCount(new File(pictures, "p2.png"));
        run(watch, "click iv_screen_pps_ctrl_scale_plus");
        // The extra step must not leave more descriptors open on the file than before it.
        assertTrue(WatchJobs.openCount(new File(pictures, "p2.png")) <= open);
        screen = run(watch, "click iv_screen_pps_ctrl_fitter_toggle");
        // The fitter toggle returns to the fitted view, where the centre reads white again.
        assertColor(Color.WHITE, shown(screen, "iv_screen_pps_picture_image").getPixel(110, 88));
        // Zoom mode is kept for the next picture opened.
        assertTrue(run(watch, "back; tap 0").contains("== watch: sw2_screens_player_picture_scalable_layout"));
        screen = run(watch, "menu; option 0");
        assertTrue(screen, screen.matches("(?s).*phone opens: android.intent.action.VIEW file:///\\S+/Pictures/p1.png image/\\*.*"));
    }
}
