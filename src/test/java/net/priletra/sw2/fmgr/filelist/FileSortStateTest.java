/*
 * Checks FileSortState, which keeps the current SortMode and the last direction used for each of
 * four keys. Pressing the key already in use flips its direction. Pressing a different key
 * restores that key's remembered direction, which starts as descending. parse and format
 * round-trip every mode, and sortFiles leaves virtual and global root listings untouched.
 */
package net.priletra.sw2.fmgr.filelist;

import static net.priletra.a.a.sort.SortMode.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.priletra.a.a.sort.SortMode;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSortStateTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Starting at DATE_SORT_DESC makes date's remembered direction descending.
     */
    private final FileSortState state = new FileSortState(DATE_SORT_DESC);

    private void press(Runnable key, SortMode expected) {
        // Each press runs a key and checks the resulting order at once, so each line reads as key,
        // then expected mode.
        key.run();
        assertEquals(expected, state.getCurrentOrder());
    }

    @Test
    public void secondPressFlipsAndSwitchingKeysRestoresTheKeysLastDirection() {
        // The javadoc example.
        press(state::toggleNameOrder, NAME_SORT_DESC);
        press(state::toggleNameOrder, NAME_SORT_ASC);
        // Switching back to date gives descending, the direction date last had, rather than a
        // flip.
        press(state::toggleDateOrder, DATE_SORT_DESC);
        press(state::toggleNameOrder, NAME_SORT_ASC);
        // The other keys follow the same rule.
        press(state::toggleTypeOrder, TYPE_SORT_DESC);
        press(state::toggleTypeOrder, TYPE_SORT_ASC);
        press(state::toggleSizeOrder, SIZE_SORT_DESC);
        press(state::toggleSizeOrder, SIZE_SORT_ASC);
        press(state::toggleDateOrder, DATE_SORT_DESC);
        press(state::toggleDateOrder, DATE_SORT_ASC);
        // Type and size come back ascending because that was the last direction used for them.
        press(state::toggleTypeOrder, TYPE_SORT_ASC);
        press(state::toggleSizeOrder, SIZE_SORT_ASC);
    }

    @Test
    public void parseInvertsFormatAndUnknownFallsBackToDateDescending() {
        for (SortMode mode : SortMode.values()) {
            assertEquals(mode, FileSortState.parse(FileSortState.format(mode)));
        }
        // Unknown text and null both parse to null, and a null order given to the constructor
        // falls back to DATE_SORT_DESC.
        assertNull(FileSortState.parse("BY_COLOUR"));
        assertNull(FileSortState.parse(null));
        assertEquals(DATE_SORT_DESC, new FileSortState(FileSortState.parse("BY_COLOUR")).getCurrentOrder());
    }

    @Test
    public void sortFilesSortsRealDirectoriesButLeavesVirtualRootsInArrivalOrder() throws Exception {
        FileItem b = new FileItem(tmp.newFile("b.txt"), 0);
        FileItem a = new FileItem(tmp.newFile("a.txt"), 1);
        FileSortState byName = new FileSortState(NAME_SORT_ASC);
        for (RootType virtual : new RootType[] {RootType.GLOBAL_ROOT_DIRECTORY, RootType.VIRTUAL_DIRECTORY}) {
            // The list is b then a, so an ascending name sort would have to swap them.
            List<FileItem> list = new ArrayList<FileItem>(Arrays.asList(b, a));
            byName.sortFiles(new FileItem().setFileType(virtual), list);
            assertEquals(Arrays.asList(b, a), list);
        }
        List<FileItem> list = new ArrayList<FileItem>(Arrays.asList(b, a));
        // With a real directory as the parent the name sort is applied, putting a before b.
        byName.sortFiles(new FileItem(tmp.getRoot(), 0), list);
        assertEquals(Arrays.asList(a, b), list);
    }
}
