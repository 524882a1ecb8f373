/*
 * Checks the size and date strings of FileInfo: update takes a File, and getSize and getDate
 * return text for the last file given. The shared instance is fetched when the test object is
 * built and initialized with the application before each test. A locale qualifier switches the
 * date pattern between month-first and year-first.
 */
package net.priletra.filemgr.item;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class FileInfoTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final FileInfo info = FileInfo.getInstance();

    @Before
    public void init() {
        FileInfo.initialize(RuntimeEnvironment.getApplication());
    }

    private String sizeOf(int bytes) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), new byte[bytes]);
        // update has to come before getSize, which reports on the most recently updated file.
        info.update(file);
        return info.getSize();
    }

    private String dateOf2021March4th() throws Exception {
        Calendar when = Calendar.getInstance();
        // clear zeroes every field, including milliseconds, so the timestamp is exactly the time
        // set; the expected output drops the seconds.
        when.clear();
        when.set(2021, Calendar.MARCH, 4, 5, 6, 7);
        File file = tmp.newFile();
        file.setLastModified(when.getTimeInMillis());
        info.update(file);
        return info.getDate();
    }

    @Test
    public void sizeIsInBytesUnderOneKilobyteThenPaddedGroupedKilobytes() throws Exception {
        assertEquals("512B", sizeOf(512));
        // 1536 bytes shows as "  1KB", so kilobytes round down and are padded to three characters;
        // 2,000,000 bytes gives 1953 KB with a grouping comma.
        assertEquals("  1KB", sizeOf(1536));
        assertEquals("1,953KB", sizeOf(2000000));
        info.update(tmp.newFolder());
        // A directory gets an empty size string.
        assertEquals("", info.getSize());
    }

    @Test
    public void dateIsMonthFirstOutsideJapan() throws Exception {
        assertEquals("03/04/2021 05:06", dateOf2021March4th());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void dateIsYearFirstInJapan() throws Exception {
        assertEquals("2021/03/04 05:06", dateOf2021March4th());
    }
}
