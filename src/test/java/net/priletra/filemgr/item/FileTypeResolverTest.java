/*
 * Checks how FileTypeResolver maps a file name to a FileType, and its getExtension helper. Each
 * case creates a real empty file so the resolver sees an existing file. A folder with an
 * image-like name confirms that directories resolve to NOT_FILE whatever their extension.
 */
package net.priletra.filemgr.item;

import static org.junit.Assert.*;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.FileType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileTypeResolverTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileTypeComesFromTheCaseInsensitiveExtension() throws Exception {
        FileTypeResolver.initialize(RuntimeEnvironment.getApplication());
        FileTypeResolver resolver = FileTypeResolver.getInstance();
        Object[][] cases = {
            {"notes.Txt", FileType.TEXT}, {"photo.JPG", FileType.IMAGE_JPG}, {"shot.png", FileType.IMAGE_PNG},
            {"a.MP3", FileType.MUSIC}, {"b.wav", FileType.MUSIC}, {"c.ogg", FileType.MUSIC}, {"d.mid", FileType.MUSIC},
            {"e.mp4", FileType.VIDEO}, {"f.MPG", FileType.VIDEO}, {"g.pdf", FileType.PDF},
            {"archive.zip", FileType.FILE}, {"README", FileType.FILE}, {"name.", FileType.FILE},
        };
        for (Object[] c : cases) {
            FileItem item = new FileItem(tmp.newFile((String) c[0]), 0);
            // The file name is the assertion message, so a failure names the case.
            assertEquals((String) c[0], c[1], resolver.getFileType(item));
        }
        // A folder named like a picture is still not a file.
        assertEquals(FileType.NOT_FILE, resolver.getFileType(new FileItem(tmp.newFolder("album.jpg"), 0)));
    }

    @Test
    public void extensionIsTheTextAfterTheLastDot() {
        FileTypeResolver resolver = FileTypeResolver.getInstance();
        // Only the text after the last dot counts. a.tar.gz gives gz, a trailing dot gives an
        // empty string, a leading dot gives the rest of the name, no dot returns the whole name
        // and null returns null.
        assertEquals("gz", resolver.getExtension("a.tar.gz"));
        assertEquals("", resolver.getExtension("a."));
        assertEquals("bashrc", resolver.getExtension(".bashrc"));
        assertEquals("README", resolver.getExtension("README"));
        assertNull(resolver.getExtension(null));
    }
}
