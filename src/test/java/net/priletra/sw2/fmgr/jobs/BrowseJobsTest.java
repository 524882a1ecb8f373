/*
 * Drives the file list on the watch with WatchJobs.run command strings and checks the rendered
 * screen text. storage() builds a fixed tree under the temporary root and starts the watch on it.
 * Each test then opens t with "tap 4; tap 5" and asserts on rows, labels, sort-arrow images and
 * the stop message. Row numbers follow the default date-descending order, with folders after
 * files, so changing a timestamp in storage() changes which tap opens which entry.
 */
package net.priletra.sw2.fmgr.jobs;

import static net.priletra.sw2.fmgr.jobs.WatchJobs.run;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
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
public class BrowseJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Storage with t/ holding a.txt (older, 2 KB), b.mp3 (newer, 10 B), sub/ (with c.pdf) and the empty e/. */
    private Watch storage() throws Exception {
        File t = new File(folder.getRoot(), "t");
        new File(t, "sub").mkdirs();
        new File(t, "e").mkdirs();
        Files.write(new File(t, "sub/c.pdf").toPath(), "%PDF-1.4 x".getBytes());
        Files.write(new File(t, "a.txt").toPath(), new byte[2048]);
        Files.write(new File(t, "b.mp3").toPath(), new byte[10]);
        // Only the order of these times matters: a.txt is oldest, then b.mp3, e and sub. t gets
        // the oldest time so the five public folders sort ahead of it and t lands at row 5 of the
        // storage.
        new File(t, "a.txt").setLastModified(1000000000000L);
        new File(t, "b.mp3").setLastModified(1100000000000L);
        new File(t, "sub").setLastModified(1200000000000L);
        new File(t, "e").setLastModified(1150000000000L);
        t.setLastModified(1000000000000L);
        // The storage root also holds the five public folders, all newer than t.
        return WatchJobs.start(folder.getRoot());
    }

    @Test
    public void tapFolderListsItsEntries() throws Exception {
        Watch watch = storage();
        // Row 4 of the start list is the storage, and row 5 inside it is t.
        String screen = run(watch, "tap 4; tap 5");
        assertTrue(screen, screen.contains("tv_screen_filelist_folder_address: \"Internal storage/t\""));
        // The detail shows the formatted modification time and the size in KB, so the 2048 bytes
        // read as 2KB.
        assertTrue(screen, screen.contains("ic_fmgr_file_text tv_view_filelist_row_file_title=\"a.txt\""
                + " tv_view_filelist_row_file_detail=\"09/09/2001 01:46   2KB\""));
        assertTrue(screen, screen.contains("ic_fmgr_file_music tv_view_filelist_row_file_title=\"b.mp3\""));
        assertTrue(screen, screen.contains("ic_fmgr_folder_normal tv_view_filelist_row_file_title=\"sub\""));
        // Row 3 is e: files come first newest-first (b.mp3, a.txt), then the folders sub and e.
        screen = run(watch, "tap 3");
        assertTrue(screen, screen.contains("tv_screen_filelist_folder_is_empty: \"Folder is empty\""));
        // Three backs leave e, t and the storage and reach the start list, whose row 0 is
        // Pictures.
        screen = run(watch, "back; back; back; tap 0");
        assertTrue(screen, screen.contains("title=\"Pictures\" tv_view_filelist_row_file_detail=\"Internal storage/Pictures\""));
        assertTrue(screen, screen.contains("title=\"DCIM\""));
    }

    @Test
    public void backGoesUpHighlightingTheFolderLeftAndStopsAtTheRoot() throws Exception {
        Watch watch = storage();
        // tap 2 opens sub, and back returns to t with sub marked by the highlight dot.
        String screen = run(watch, "tap 4; tap 5; tap 2; back");
        assertTrue(screen, screen.contains("fmgr_img_highlight_dot iv_view_filelist_row_thumbnail=ic_fmgr_folder_normal"
                + " tv_view_filelist_row_file_title=\"sub\""));
        // Two more backs reach the start list, titled with the storage label; no stop has been
        // asked for yet, but one more back at this level asks for it.
        screen = run(watch, "back; back");
        assertTrue(screen, screen.contains("\"robolectric storage\""));
        assertFalse(screen, screen.contains("stop requested"));
        assertTrue(run(watch, "back").contains("stop requested"));
    }

    @Test
    public void sortButtonsSortAndFlip() throws Exception {
        Watch watch = storage();
        // Date descending by default, folders after files.
        String screen = run(watch, "tap 4; tap 5");
        // [^\n]* keeps each name on the same line as its row number, so the pattern fixes the
        // order b.mp3, a.txt, sub, e.
        assertTrue(screen, screen.matches("(?s).*\\[0\\][^\\n]*b\\.mp3.*\\[1\\][^\\n]*a\\.txt.*\\[2\\][^\\n]*sub.*\\[3\\][^\\n]*\"e\".*"));
        // The first click on a new key sorts descending: a.txt (2048 bytes) before b.mp3 (10
        // bytes), then e before sub.
        screen = run(watch, "click sort_button_size");
        assertTrue(screen, screen.contains("sort_button_selector_background_for_arrow: sort_desc4"));
        assertTrue(screen, screen.matches("(?s).*\\[0\\][^\\n]*a\\.txt.*\\[1\\][^\\n]*b\\.mp3.*\\[2\\][^\\n]*\"e\".*\\[3\\][^\\n]*sub.*"));
        // Clicking the selected key again flips the arrow to ascending and reverses the whole
        // list, folders included.
        screen = run(watch, "click sort_button_size; wait 600");
        assertTrue(screen, screen.contains("sort_button_selector_background_for_arrow: sort_asc4"));
        assertTrue(screen, screen.matches("(?s).*\\[0\\][^\\n]*\"e\".*\\[1\\][^\\n]*sub.*\\[2\\][^\\n]*b\\.mp3.*\\[3\\][^\\n]*a\\.txt.*"));
    }

    @Test
    public void sortOrderAndFolderAreRestoredOnTheNextStart() throws Exception {
        Watch watch = storage();
        // Opens sub, picks the type sort, then stop ends the extension; the next start runs it
        // again on the same storage.
        run(watch, "tap 4; tap 5; tap 2; click sort_button_type; wait 600; stop");
        String screen = run(watch, "start");
        assertTrue(screen, screen.contains("tv_screen_filelist_folder_address: \"Internal storage/t/sub\""));
        // sort_desc3 is the arrow for the type key chosen before the stop.
        assertTrue(screen, screen.contains("sort_button_selector_background_for_arrow: sort_desc3"));
        // back reaches t, showing the restored folder sits at its real place in the tree rather
        // than only showing its label.
        assertTrue(run(watch, "back").contains("\"Internal storage/t\""));
    }

    @Test
    public void refreshReadsTheFolderAgain() throws Exception {
        Watch watch = storage();
        String screen = run(watch, "tap 4; tap 5; tap 2; menu");
        // Menu option 1 is Refresh list, used below.
        assertTrue(screen, screen.contains("menu [1] Refresh list"));
        // The file is written outside the watch, so the list only shows it after the refresh reads
        // the folder again.
        Files.write(new File(folder.getRoot(), "t/sub/new.txt").toPath(), "x".getBytes());
        assertTrue(run(watch, "menu; option 1").contains("new.txt"));
    }
}
