/*
 * Checks PictureNavigator over a folder of five files, of which only a.jpg, c.PNG and e.png are
 * kept as pictures. listFolder() hands all five to the navigator, which keeps the JPG and PNG ones
 * in list order without regard to letter case. next() and previous() step through them and wrap
 * around at either end.
 */
package net.priletra.sw2.fmgr.picture;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PictureNavigatorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final PictureNavigator navigator = new PictureNavigator();
    private final List<FileItem> files = new ArrayList<FileItem>();

    @Before
    public void listFolder() throws Exception {
        for (String name : new String[] {"a.jpg", "b.txt", "c.PNG", "d.gif", "e.png"}) {
            files.add(new FileItem(tmp.newFile(name), 0));
        }
        navigator.setPictures(files);
    }

    @Test
    public void keepsOnlyJpgAndPngInOrder() {
        assertEquals(3, navigator.getCount());
        navigator.setPictures(null); // ignored
        assertEquals(3, navigator.getCount());
        navigator.setCurrent(files.get(4));
        // e.png is the third kept picture, so its index is 2, and c.PNG's is 1.
        assertEquals(2, navigator.getIndex());
        navigator.setCurrent(files.get(2));
        assertEquals(1, navigator.getIndex());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        navigator.setCurrent(files.get(2));
        assertSame(files.get(4), navigator.next());
        // From e.png, the last picture, next wraps round to a.jpg.
        assertSame(files.get(0), navigator.next());
        // From a.jpg, previous wraps back to e.png.
        assertSame(files.get(4), navigator.previous());
        assertSame(files.get(2), navigator.previous());
    }

    @Test
    public void nextFromAnUnknownCurrentStartsAtTheFirstPicture() {
        // b.txt is not a kept picture, so next() starts at the first one, a.jpg.
        navigator.setCurrent(files.get(1));
        assertSame(files.get(0), navigator.next());
    }
}
