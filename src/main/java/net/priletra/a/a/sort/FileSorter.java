/*
 * Sorts a list of file items by one of eight modes. Each mode maps to a comparator built once per
 * FileSorter, which chains keys: directory rank first, then the mode's field, with a name key to
 * break ties for type and size. getComparator picks one by a switch, and sort hands it to
 * Collections.sort. Every key casts elements to FileItem, so the list must hold only those.
 */
package net.priletra.a.a.sort;

import java.util.Collections;
import java.util.List;

import net.priletra.a.a.sort.key.DateKey;
import net.priletra.a.a.sort.key.DirectoryRank;
import net.priletra.a.a.sort.key.ExtensionKey;
import net.priletra.a.a.sort.key.NameKey;
import net.priletra.a.a.sort.key.SizeKey;
import net.priletra.comparator.composite.CompositeComparator;

public class FileSorter {
    /**
     * Each key carries a signed weight; every ascending and descending pair below uses the same
     * keys and differs only in these signs.
     */
    private final CompositeComparator nameAscComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(-1),
            // Then name
            new NameKey(1)
            );
    private final CompositeComparator nameDescComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(1),
            // Then name
            new NameKey(-1)
            );
    private final CompositeComparator dateAscComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(-1),
            // Then date
            new DateKey(1)
            );
    private final CompositeComparator dateDescComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(1),
            // Then date
            new DateKey(-1)
            );
    private final CompositeComparator typeAscComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(-1),
            // Then type, then name
            new ExtensionKey(1), new NameKey(1)
            );
    /**
     * The directory key keeps weight -1 here, as in typeAscComparator, while the other descending
     * comparators pass 1.
     */
    private final CompositeComparator typeDescComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(-1),
            // Then type, then name
            new ExtensionKey(-1), new NameKey(-1)
            );
    private final CompositeComparator sizeAscComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(-1),
            // Then size, then name
            new SizeKey(1), new NameKey(1)
            );
    /**
     * The name tiebreak keeps weight 1, as in sizeAscComparator, while the size key is reversed.
     */
    private final CompositeComparator sizeDescComparator = new CompositeComparator(
            // Directory rank first
            new DirectoryRank(1),
            // Then size, then name
            new SizeKey(-1), new NameKey(1)
            );

    /**
     * Returns a shared instance, not a new one per call; a null mode makes the switch throw
     * NullPointerException.
     */
    public CompositeComparator getComparator(SortMode sortMode) {
        CompositeComparator comparator;
        switch (sortMode) {
            case NAME_SORT_ASC :
                comparator = nameAscComparator;
                break;
            case NAME_SORT_DESC :
                comparator = nameDescComparator;
                break;
            case DATE_SORT_ASC :
                comparator = dateAscComparator;
                break;
            case DATE_SORT_DESC :
                comparator = dateDescComparator;
                break;
            case TYPE_SORT_ASC :
                comparator = typeAscComparator;
                break;
            case TYPE_SORT_DESC :
                comparator = typeDescComparator;
                break;
            case SIZE_SORT_ASC :
                comparator = sizeAscComparator;
                break;
            case SIZE_SORT_DESC :
                comparator = sizeDescComparator;
                break;
            default :
                // This should not happen
                comparator = nameAscComparator;
                break;
        }
        return comparator;
    }

    /**
     * Sorts in place; Collections.sort is stable, so items equal on every key keep their input
     * order.
     */
    public void sort(List list, SortMode sortMode) {
        Collections.sort(list, getComparator(sortMode));
    }

}
