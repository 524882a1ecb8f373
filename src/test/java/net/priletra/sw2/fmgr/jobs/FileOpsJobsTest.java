/*
 * Runs copy, cut, paste, delete, open and close through the long-press action dialog and checks
 * both the screens and the files on disk. storage() makes src newer than dst, so in the default
 * date order src is row 0 and dst is row 1 of t. In the two-by-two button grid, x1,y1 is Open,
 * x2,y1 is Cut (shown as Paste on a folder once something is on the clipboard), x1,y2 is Delete
 * and x2,y2 is Copy. Copy leaves the source in place, while Cut removes it, and after a cut paste
 * Paste is no longer offered.
 */
package net.priletra.sw2.fmgr.jobs;

import static net.priletra.sw2.fmgr.jobs.WatchJobs.run;
import static org.junit.Assert.assertEquals;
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
public class FileOpsJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by storage() so the tests can check the disk after the watch acts.
     */
    private File src;
    private File dst;

    /** Storage with t/src/x.txt and t/dst/; "tap 4; tap 5" opens t, whose rows are src and dst. */
    private Watch storage() throws Exception {
        File t = new File(folder.getRoot(), "t");
        src = new File(t, "src");
        dst = new File(t, "dst");
        src.mkdirs();
        dst.mkdirs();
        Files.write(new File(src, "x.txt").toPath(), "hello".getBytes());
        // src newer than dst puts src at row 0 and dst at row 1 of t.
        src.setLastModified(1200000000000L);
        dst.setLastModified(1100000000000L);
        t.setLastModified(1000000000000L);
        return WatchJobs.start(folder.getRoot());
    }

    private static String content(File file) throws Exception {
        // Decodes with the platform default charset, the same one getBytes() used to write the
        // samples.
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void copyThenPasteIntoAnotherFolder() throws Exception {
        Watch watch = storage();
        // tap 0 opens src, and long 0 long-presses x.txt, which opens the action dialog with Open,
        // Cut, Delete, Copy and a Close button.
        String screen = run(watch, "tap 4; tap 5; tap 0; long 0");
        assertTrue(screen, screen.contains("\"Open\"") && screen.contains("\"Cut\"") && screen.contains("\"Delete\"")
                && screen.contains("\"Copy\"") && screen.contains("tv_dialog_positive: \"Close\""));
        // Copy only reports the file as ready; nothing is written until the paste.
        assertTrue(run(watch, "click iv_selection_button_x2_y2").contains("x.txt is ready to copy"));
        assertTrue(run(watch, "click iv_dialog_positive").contains("title=\"x.txt\""));
        // back returns to t, and long-pressing dst (row 1) now offers Paste in the x2,y1 slot.
        screen = run(watch, "back; long 1");
        assertTrue(screen, screen.contains("tv_selection_button_caption_x2_y1: \"Paste\""));
        assertTrue(run(watch, "click iv_selection_button_x2_y1").contains("Paste x.txt into Internal storage/t/dst?"));
        screen = run(watch, "click iv_dialog_positive");
        // The paste runs under the single-button progress dialog, which ends with the result
        // message.
        assertTrue(screen, screen.contains("shown sw2_screens_common_progress_dialog_layout_single_button"));
        assertTrue(screen, screen.contains("tv_dialog_message: \"Pasted.\""));
        assertEquals("hello", content(new File(dst, "x.txt")));
        // A copy leaves the source in place.
        assertTrue(new File(src, "x.txt").exists());
        // The pasted file is in the folder now, so Paste is no longer offered there.
        assertFalse(run(watch, "click iv_dialog_positive; long 1").contains("\"Paste\""));
    }

    @Test
    public void cutThenMenuPasteOverwritesAndEmptiesTheClipboard() throws Exception {
        Watch watch = storage();
        // A file of the same name already sits in dst, so the paste has to ask before overwriting.
        // dst's time is set again because writing into the folder changed it, and the row order
        // depends on it.
        Files.write(new File(dst, "x.txt").toPath(), "old".getBytes());
        dst.setLastModified(1100000000000L);
        // x2,y1 is Cut; the positive click dismisses its notice, then back and tap 1 enter dst.
        run(watch, "tap 4; tap 5; tap 0; long 0; click iv_selection_button_x2_y1; click iv_dialog_positive; back; tap 1");
        assertTrue(run(watch, "menu").contains("menu [0] Paste"));
        // Menu option 0 pastes into the folder being shown.
        String screen = run(watch, "option 0");
        assertTrue(screen, screen.contains("x.txt already exists in Internal storage/t/dst. Overwrite it?"));
        // back while the overwrite question is up leaves the question on screen.
        screen = run(watch, "back");
        assertTrue(screen, screen.contains("Overwrite it?"));
        assertTrue(run(watch, "click iv_dialog_positive").contains("\"Pasted.\""));
        screen = run(watch, "click iv_dialog_positive");
        assertTrue(screen, screen.contains("\"Internal storage/t/dst\""));
        assertEquals("hello", content(new File(dst, "x.txt")));
        // The cut moved the file, so the source is gone.
        assertFalse(new File(src, "x.txt").exists());
        // After a cut has been pasted the clipboard is empty, so the menu no longer offers Paste.
        assertFalse(run(watch, "menu").contains("Paste"));
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        Watch watch = storage();
        // Delete asks first and does nothing until the answer is given.
        String screen = run(watch, "tap 4; tap 5; tap 0; long 0; click iv_selection_button_x1_y2");
        assertTrue(screen, screen.contains("tv_dialog_message: \"Delete x.txt?\""));
        // The negative answer returns to the list with the file untouched.
        assertTrue(run(watch, "click iv_dialog_negative").contains("title=\"x.txt\""));
        assertTrue(new File(src, "x.txt").exists());
        screen = run(watch, "long 0; click iv_selection_button_x1_y2; click iv_dialog_positive");
        // Deleting shows the no-button progress layout, unlike paste's single-button one.
        assertTrue(screen, screen.contains("shown sw2_screens_common_progress_dialog_layout_no_button"));
        assertTrue(screen, screen.contains("Delete of x.txt finished."));
        assertFalse(new File(src, "x.txt").exists());
        // With x.txt gone, src has no entries left.
        assertTrue(run(watch, "click iv_dialog_positive").contains("\"Folder is empty\""));
    }

    @Test
    public void closeReturnsAndOpenShowsTheFile() throws Exception {
        Watch watch = storage();
        // The action dialog's positive button is Close, which returns to the list.
        assertTrue(run(watch, "tap 4; tap 5; tap 0; long 0; click iv_dialog_positive").contains("title=\"x.txt\""));
        // Open on a .txt file goes to the text preview.
        assertTrue(run(watch, "long 0; click iv_selection_button_x1_y1").contains("sw2_screens_textpreview_layout"));
    }
}
