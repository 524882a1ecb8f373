/*
 * Checks the text preview and the settings screen on the watch. longText() writes a 60-line
 * Shift_JIS text into Download so the preview has to lay it out over many pages. The tests read
 * page images back with inked() and check the page position and the resume question. The settings
 * tests change preferences with the settings commands, then look for their effect on later
 * screens.
 */
package net.priletra.sw2.fmgr.jobs;

import static net.priletra.sw2.fmgr.jobs.WatchJobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import watch.Watch;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextAndSettingsJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Download/long.txt in Shift_JIS, many pages long; "tap 3; tap 0" opens it. */
    private Watch longText() throws Exception {
        StringBuilder text = new StringBuilder();
        // Sixty lines mixing CJK characters and digits, enough for the preview to need many pages.
        for (int line = 0; line < 60; line++) {
            text.append("\u884c ").append(line).append(" \u3053\u3093\u306b\u3061\u306f\u4e16\u754c\n");
        }
        File download = new File(folder.getRoot(), "Download");
        download.mkdirs();
        // Stored as Shift_JIS; the pages are only checked for ink, not for which glyphs were
        // drawn.
        Files.write(new File(download, "long.txt").toPath(), text.toString().getBytes(Charset.forName("Shift_JIS")));
        return WatchJobs.start(folder.getRoot());
    }

    /** The number of pixels of the page image in the given row that differ from its background. */
    static int inked(String screen, int row) {
        // Finds the PNG named after this row's view label in the screen dump.
        Bitmap page = WatchJobs.image(screen, "[" + row + "] iv_view_textpreview_row=");
        int inked = 0;
        for (int x = 0; x < page.getWidth(); x++) {
            for (int y = 0; y < page.getHeight(); y++) {
                // Pixel (0,0) is taken as the background; every pixel that differs from it counts,
                // so a blank page gives 0.
                inked += page.getPixel(x, y) == page.getPixel(0, 0) ? 0 : 1;
            }
        }
        return inked;
    }

    @Test
    public void textIsLaidOutIntoPages() throws Exception {
        Watch watch = longText();
        String screen = run(watch, "tap 3; tap 0");
        assertTrue(screen, screen.contains("== watch: sw2_screens_textpreview_layout_base_theme_black"));
        // A two-digit row count means 10 to 99 pages, and the view opens at position 0.
        assertTrue(screen, screen.matches("(?s).*lv_screen_textpreview_textlines: (\\d\\d) rows, position 0.*"));
        assertTrue(screen, screen.contains("iv_dialog_progress_image: transparent_dot"));
        // Both the first page and a later one must carry text; 200 differing pixels rules out a
        // blank image.
        assertTrue(screen, inked(screen, 0) > 200);
        assertTrue(screen, inked(screen, 5) > 200);
        // Once the pages are laid out, this process holds no open descriptor on the file.
        assertEquals(0, WatchJobs.openCount(new File(folder.getRoot(), "Download/long.txt")));
        screen = run(watch, "menu; option 0");
        // Menu option 0 hands the file to the phone as a VIEW intent with type text/plain.
        assertTrue(screen, screen.matches("(?s).*phone opens: android.intent.action.VIEW file:///\\S+/long.txt text/plain.*"));
    }

    @Test
    public void selectedPageIsOfferedOnTheNextOpen() throws Exception {
        Watch watch = longText();
        // select 4 picks page 4, and leaving the preview keeps it as the page to resume at.
        run(watch, "tap 3; tap 0; select 4; back");
        String screen = run(watch, "tap 0");
        // Reopening the file first asks, in the two-button dialog that names the file, whether to
        // resume.
        assertTrue(screen, screen.contains("== watch: sw2_screens_common_dialog_message_nega_posi_layout"));
        assertTrue(screen, screen.contains("long.txt"));
        // The positive answer resumes at the saved page 4.
        assertTrue(run(watch, "click iv_dialog_positive").contains("rows, position 4"));
        // The negative answer starts at page 0.
        assertTrue(run(watch, "back; tap 0; click iv_dialog_negative").contains("rows, position 0"));
        // Starting from the first page forgot the page: no question next time.
        assertFalse(run(watch, "back; tap 0").contains("nega_posi_layout"));
    }

    @Test
    public void settingsScreenListsTheSettingsAndTheReadMe() throws Exception {
        // A null storage is enough here, since the settings screen does not depend on the files.
        Watch watch = WatchJobs.start(null);
        String screen = run(watch, "settings");
        for (String key : new String[] {"textsize", "theme", "resume_policy"}) {
            // Each text-preview setting shows as key = value (summary), and \w+ requires a
            // non-empty word value.
            assertTrue(screen, screen.matches("(?s).*\\[pref_fmgr_textpreview__" + key + "_key\\] = \\w+ \\(.+\\).*"));
        }
        for (String key : new String[] {"screens_file_list_show_hidden_file", "screens_file_list_show_picture_thumbnail",
                "show_library_folder__show_pictures", "show_library_folder__show_music",
                "show_library_folder__show_movies", "show_library_folder__show_downloads"}) {
            // The file-list and library-folder settings are only checked for being listed.
            assertTrue(screen, screen.contains("[pref_fmgr_" + key + "_key] = "));
        }
        screen = run(watch, "readme");
        // readme opens the Read me dialog, whose text starts with the line checked here.
        assertTrue(screen, screen.contains("dialog: Read me\n  Browse the phone's files on the watch."));
    }

    @Test
    public void changedSettingsTakeEffectOnTheWatch() throws Exception {
        // The leading dot makes this a hidden file, which the default settings leave out of the
        // list.
        Files.write(new File(folder.getRoot(), ".hidden").toPath(), "x".getBytes());
        Watch watch = longText();
        // tap 4 opens the storage, and .hidden is not listed yet.
        assertFalse(run(watch, "tap 4").contains(".hidden"));
        // Turns hidden files on and the Music folder off, and picks the white theme and
        // always-resume.
        run(watch, "settings; set pref_fmgr_screens_file_list_show_hidden_file_key true; "
                + "set pref_fmgr_show_library_folder__show_music_key false; "
                + "set pref_fmgr_textpreview__theme_key THEME_WHITE; "
                + "set pref_fmgr_textpreview__resume_policy_key RESUME_CONFIRMATION_ALWAYS_RESUME");
        // The list read right after the change picks the settings up; they show from the next one on
        // (the root lost Music, so the storage is row 3).
        assertTrue(run(watch, "menu; option 1; back; tap 3").contains(".hidden"));
        // Back at the start list, Music is no longer shown.
        String screen = run(watch, "back");
        assertFalse(screen, screen.contains("\"Music\""));
        // With Music gone, Download is row 2 and long.txt is its row 0.
        screen = run(watch, "tap 2; tap 0");
        assertTrue(screen, screen.contains("== watch: sw2_screens_textpreview_layout_theme_white"));
        // The white theme paints the page background, read at pixel (0,0), white.
        assertTrue(Color.WHITE == WatchJobs.image(screen, "[0] iv_view_textpreview_row=").getPixel(0, 0));
        // Always-resume skips the question: reopening goes straight to the chosen page 3.
        assertTrue(run(watch, "select 3; back; tap 0").contains("rows, position 3"));
    }
}
