/*
 * Checks the preference key under which the text preview stores a resume page. resumeKeyFor must
 * start with the shared prefix, ignore FileItem's second constructor value, and change when either
 * the file's path or its modification time changes. A different file or a changed one therefore
 * gets a different key.
 */
package net.priletra.sw2.fmgr.textpreview;

import static org.junit.Assert.*;

import java.io.File;

import net.priletra.filemgr.browse.model.FileItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextPreviewScreenTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void resumeKeyDependsOnPathAndModificationTime() throws Exception {
        File file = tmp.newFile("book.txt");
        file.setLastModified(1000000000L);
        String key = TextPreviewScreen.resumeKeyFor(new FileItem(file, 0));
        assertTrue(key, key.startsWith("PREF_PREVIEW_TEXT_RESUME_"));
        // FileItem's second argument, 0 here and 3 below, does not change the key.
        assertEquals(key, TextPreviewScreen.resumeKeyFor(new FileItem(file, 3)));
        File other = tmp.newFile("other.txt");
        other.setLastModified(1000000000L);
        // Same modification time but a different path gives a different key.
        assertNotEquals(key, TextPreviewScreen.resumeKeyFor(new FileItem(other, 0)));
        file.setLastModified(2000000000L);
        // Same path with a new modification time also gives a different key.
        assertNotEquals(key, TextPreviewScreen.resumeKeyFor(new FileItem(file, 0)));
    }
}
