/*
 * Keeps the list's sort mode plus one remembered direction for each sort key (name, date, type,
 * size), each starting descending. Each toggle method reverses the current mode when it already
 * sorts by that key, or else switches to that key's remembered direction, then stores the result
 * back as that key's direction. sortFiles applies the current mode through a single FileSorter,
 * and parse and format convert modes to and from their toString text.
 */
package net.priletra.sw2.fmgr.filelist;

import java.util.List;

import net.priletra.a.a.sort.FileSorter;
import net.priletra.a.a.sort.SortMode;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;

public final class FileSortState
{
    private final FileSorter sorter = new FileSorter();
    private SortMode currentOrder = null;
    private SortMode nameOrder = SortMode.NAME_SORT_DESC;
    private SortMode dateOrder = SortMode.DATE_SORT_DESC;
    private SortMode typeOrder = SortMode.TYPE_SORT_DESC;
    private SortMode sizeOrder = SortMode.SIZE_SORT_DESC;

    /**
     * A null default falls back to DATE_SORT_DESC, and the toggles only assign non-null modes, so
     * currentOrder is never null afterward.
     */
    public FileSortState(SortMode defaultMode) {
        if (defaultMode != null) {
            this.currentOrder = defaultMode;
        } else {
            this.currentOrder = SortMode.DATE_SORT_DESC;
        }
    }

    /**
     * Compares stringVal with the toString of each of the eight modes; an unknown or null string
     * returns null, which callers must handle.
     */
    public static SortMode parse(String stringVal) {
        for (SortMode mode : new SortMode[]{SortMode.NAME_SORT_ASC,
                SortMode.NAME_SORT_DESC, SortMode.DATE_SORT_ASC, SortMode.DATE_SORT_DESC,
                SortMode.TYPE_SORT_ASC, SortMode.TYPE_SORT_DESC, SortMode.SIZE_SORT_ASC,
                SortMode.SIZE_SORT_DESC}) {
            if (mode.toString().equals(stringVal)) {
                return mode;
            }
        }
        return null;
    }

    public static String format(SortMode mode) {
        return mode.toString();
    }

    public SortMode getCurrentOrder() {
        return this.currentOrder;
    }

    /**
     * Pairs each mode with the other direction of the same key. The final NAME_SORT_ASC return is
     * reached only by a mode not listed in the switch, and a null order throws
     * NullPointerException.
     */
    public SortMode reverseOrder(SortMode order) {
        switch (order) {
            case NAME_SORT_ASC :
                return SortMode.NAME_SORT_DESC;
            case NAME_SORT_DESC :
                return SortMode.NAME_SORT_ASC;
            case DATE_SORT_ASC :
                return SortMode.DATE_SORT_DESC;
            case DATE_SORT_DESC :
                return SortMode.DATE_SORT_ASC;
            case TYPE_SORT_ASC :
                return SortMode.TYPE_SORT_DESC;
            case TYPE_SORT_DESC :
                return SortMode.TYPE_SORT_ASC;
            case SIZE_SORT_ASC :
                return SortMode.SIZE_SORT_DESC;
            case SIZE_SORT_DESC :
                return SortMode.SIZE_SORT_ASC;
        }
        return SortMode.NAME_SORT_ASC;
    }

    public void sortFiles(FileItem directory, List fileList) {
        boolean virtualroot;

        if ((RootType.GLOBAL_ROOT_DIRECTORY == directory.getFileType())
                || (RootType.VIRTUAL_DIRECTORY == directory.getFileType()))
            virtualroot = true;
        else virtualroot = false;

        if (!virtualroot) {
            sorter.sort(fileList, this.currentOrder);
        }
    }

    /**
     * Example: from DATE_SORT_DESC, a first call gives NAME_SORT_DESC and a second gives
     * NAME_SORT_ASC. After toggleDateOrder and then another call here, NAME_SORT_ASC comes back
     * from nameOrder.
     */
    public void toggleNameOrder() {
        if ((SortMode.NAME_SORT_ASC == this.currentOrder)
                || (SortMode.NAME_SORT_DESC == this.currentOrder)) {
            this.currentOrder = reverseOrder(this.currentOrder);
        } else {
            this.currentOrder = nameOrder;
        }
        // Storing currentOrder here is what lets this key resume in its last direction when the
        // user switches back to it.
        this.nameOrder = this.currentOrder;
    }

    public void toggleDateOrder() {
        if ((SortMode.DATE_SORT_ASC == this.currentOrder)
                || (SortMode.DATE_SORT_DESC == this.currentOrder)) {
            this.currentOrder = reverseOrder(this.currentOrder);
        } else {
            this.currentOrder = dateOrder;
        }
        this.dateOrder = this.currentOrder;
    }

    public void toggleTypeOrder() {
        if ((SortMode.TYPE_SORT_ASC == this.currentOrder)
                || (SortMode.TYPE_SORT_DESC == this.currentOrder)) {
            this.currentOrder = reverseOrder(this.currentOrder);
        } else {
            this.currentOrder = typeOrder;
        }
        this.typeOrder = this.currentOrder;
    }

    public void toggleSizeOrder() {
        if ((SortMode.SIZE_SORT_ASC == this.currentOrder)
                || (SortMode.SIZE_SORT_DESC == this.currentOrder)) {
            this.currentOrder = reverseOrder(this.currentOrder);
        } else {
            this.currentOrder = sizeOrder;
        }
        this.sizeOrder = this.currentOrder;
    }

}
