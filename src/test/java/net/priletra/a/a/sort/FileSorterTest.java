/*
 * Exercises FileSorter in all eight SortMode values against six real entries in a temporary
 * folder: two directories and four files with chosen sizes and modification times. Each test wraps
 * the same File list in fresh FileItems, sorts them and compares the space-joined names. The
 * expected strings therefore encode both the primary key and the tie-breaking.
 */
package net.priletra.a.a.sort;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.priletra.filemgr.browse.model.FileItem;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSorterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final FileSorter sorter = new FileSorter();
    private final List<File> files = new ArrayList<File>();

    private void add(String name, int size, long seconds) throws Exception {
        File file = new File(tmp.getRoot(), name);
        // A negative size makes a directory instead of a file.
        if (size < 0) {
            file.mkdir();
        } else {
            Files.write(file.toPath(), new byte[size]);
        }
        files.add(file);
        // The timestamp is set after the write or mkdir, because creating the entry updates its
        // modification time; seconds are turned into the milliseconds setLastModified takes.
        file.setLastModified(seconds * 1000L);
    }

    @Before
    public void makeFiles() throws Exception {
        // Input order is deliberately unsorted on every key.
        add("c.txt", 10, 4000);
        add("beta", -1, 500);
        add("a.png", 20, 2000);
        add("z.doc", 5, 1000);
        add("Alpha", -1, 5000);
        add("B.TXT", 10, 3000);
    }

    private String sorted(SortMode mode) {
        List<FileItem> items = new ArrayList<FileItem>();
        for (File file : files) {
            items.add(new FileItem(file, 0));
        }
        sorter.sort(items, mode);
        // Joining the names with single spaces lets one assertEquals show the whole order when it
        // fails.
        return items.stream().map(item -> item.getFile().getName()).collect(Collectors.joining(" "));
    }

    @Test
    public void nameSortIsCaseInsensitiveWithDirectoriesFirstAscendingAndLastDescending() {
        // The directories Alpha and beta lead, in case-insensitive order, and B.TXT falls between
        // a.png and c.txt because case is ignored. Descending reverses the whole list, so the
        // directories come last.
        assertEquals("Alpha beta a.png B.TXT c.txt z.doc", sorted(SortMode.NAME_SORT_ASC));
        assertEquals("z.doc c.txt B.TXT a.png beta Alpha", sorted(SortMode.NAME_SORT_DESC));
    }

    @Test
    public void sizeSortBreaksTiesByAscendingName() {
        // Both directories sort as smallest. Equal keys keep ascending name order in both
        // directions: B.TXT before c.txt (10 bytes each) and Alpha before beta, so those pairs do
        // not flip in the descending line.
        assertEquals("Alpha beta z.doc B.TXT c.txt a.png", sorted(SortMode.SIZE_SORT_ASC));
        assertEquals("a.png B.TXT c.txt z.doc Alpha beta", sorted(SortMode.SIZE_SORT_DESC));
    }

    @Test
    public void typeSortUsesTheLowerCasedExtensionThenNameWithDirectoriesFirst() {
        // Lower-cased extensions order doc, png, txt, and the tied B.TXT and c.txt fall back to
        // name. Descending reverses the extension and name order but keeps the directories first.
        assertEquals("Alpha beta z.doc a.png B.TXT c.txt", sorted(SortMode.TYPE_SORT_ASC));
        assertEquals("beta Alpha c.txt B.TXT a.png z.doc", sorted(SortMode.TYPE_SORT_DESC));
    }

    @Test
    public void dateSortOrdersByModificationTime() {
        // Directories come first when ascending even though Alpha has the newest time (5000 s).
        // Descending is the exact reverse, so the directories end up last.
        assertEquals("beta Alpha z.doc a.png B.TXT c.txt", sorted(SortMode.DATE_SORT_ASC));
        assertEquals("c.txt B.TXT a.png z.doc Alpha beta", sorted(SortMode.DATE_SORT_DESC));
    }
}
