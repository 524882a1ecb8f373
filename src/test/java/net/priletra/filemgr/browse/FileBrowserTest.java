/*
 * Drives FileBrowser over a small real tree (root, a, a/b and the file a/f.txt) and records every
 * listener callback as a string. Each test checks both the NavigationState values returned and the
 * exact sequence of events. setStartPaths seeds the navigation stack, goForward and folder clicks
 * move into a new folder, and goBack returns to the previous one, reporting the folder left both
 * in the state and in SharedKeyHolder.selectedPath.
 */
package net.priletra.filemgr.browse;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.sw2.fmgr.SharedKeyHolder;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileBrowserTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final List<String> events = new ArrayList<String>();
    private final FileBrowser browser = new FileBrowser();
    private File root, a, b, file;

    @Before
    public void makeTree() throws Exception {
        root = tmp.getRoot();
        a = tmp.newFolder("a");
        b = tmp.newFolder("a", "b");
        file = tmp.newFile("a/f.txt");
        browser.setListener(new FileBrowserListener() {
            public void onItemClick(FileItem item) { events.add("click " + item.getPath()); }
            // The number is the size of the list handed to the listener, so "shown a 2" means b
            // and f.txt were listed and b shows 0.
            public void onDirectoryShown(FileItem dir, List<FileItem> list) { events.add("shown " + dir.getPath() + " " + list.size()); }
            public void onFileLongClick(FileItem item) { events.add("longFile " + item.getPath()); }
            public void onDirectoryLongClick(FileItem item) { events.add("longDir " + item.getPath()); }
        });
    }

    private static FileItem item(File f) {
        return new FileItem(f, 0);
    }

    @Test
    public void goBackReturnsThroughTheStartPathsReportingTheFolderLeft() {
        // Start paths are given in order, root then a, and goBack later visits them in reverse.
        assertTrue(browser.setStartPaths(Arrays.asList(root.getPath(), a.getPath())));
        browser.goForward(item(b));
        NavigationState nav = browser.goBack();
        assertTrue(nav.valid);
        assertEquals(b.getPath(), nav.path);
        assertEquals(b.getPath(), SharedKeyHolder.selectedPath);
        nav = browser.goBack();
        assertEquals(a.getPath(), nav.path);
        assertEquals(a.getPath(), SharedKeyHolder.selectedPath);
        // goForward itself emits "shown b 0"; each goBack then shows the folder below, so the
        // trace reads b, a, root.
        assertEquals(Arrays.asList("shown " + b + " 0", "shown " + a + " 2", "shown " + root + " 1"), events);
        // With root as the last entry, another goBack is invalid, emits no event and leaves root
        // as the current item.
        assertFalse(browser.goBack().valid);
        assertEquals(3, events.size());
        assertEquals(root.getPath(), browser.getCurrentItem().getPath());
    }

    @Test
    public void goBackRightAfterSetStartPathsShowsTheLastStartPath() {
        assertTrue(browser.setStartPaths(Arrays.asList(root.getPath(), a.getPath())));
        // setStartPaths alone shows nothing; the first goBack shows a, the last start path.
        assertTrue(browser.goBack().valid);
        assertEquals(Arrays.asList("shown " + a + " 2"), events);
    }

    @Test
    public void missingStartPathFailsAndEmptiesTheStack() {
        browser.goForward(item(root));
        browser.goForward(item(a));
        // A start path that does not exist makes setStartPaths return false. It also drops what
        // the earlier goForward calls built, so goBack has nothing to return to.
        assertFalse(browser.setStartPaths(Arrays.asList(root.getPath(), new File(root, "gone").getPath())));
        assertFalse(browser.goBack().valid);
    }

    @Test
    public void clickFollowsFoldersAndHandsFilesToTheListener() {
        browser.onItemClick(item(a));
        browser.onItemClick(item(file));
        // An item typed as a storage root is opened like a folder.
        browser.onItemClick(item(b).setFileType(RootType.STORAGE_ROOT_DIRECTORY));
        // A virtual directory has no file, so its shown event carries a null path and no children.
        browser.onItemClick(new FileItem().setFileType(RootType.VIRTUAL_DIRECTORY));
        // Ignored: nothing, a missing file (no type) and the global root.
        browser.onItemClick(null);
        browser.onItemClick(item(new File(root, "gone")));
        browser.onItemClick(new FileItem().setFileType(RootType.GLOBAL_ROOT_DIRECTORY));
        // A file click reaches onItemClick, while folders, the storage root and the virtual
        // directory produce onDirectoryShown; the three ignored inputs add nothing.
        assertEquals(Arrays.asList("shown " + a + " 2", "click " + file, "shown " + b + " 0", "shown null 0"), events);
        // Each folder shown was pushed when left, so goBack returns to the storage root b.
        assertTrue(browser.goBack().valid);
        assertEquals("shown " + b + " 0", events.get(events.size() - 1));
    }

    @Test
    public void longClickReachesTheListenerForFoldersAndFilesOnly() {
        // Long clicks split into longDir and longFile. The storage root, null and the missing file
        // produce no event at all.
        browser.onItemLongClick(item(a));
        browser.onItemLongClick(item(file));
        browser.onItemLongClick(item(b).setFileType(RootType.STORAGE_ROOT_DIRECTORY));
        browser.onItemLongClick(null);
        browser.onItemLongClick(item(new File(root, "gone")));
        assertEquals(Arrays.asList("longDir " + a, "longFile " + file), events);
    }
}
