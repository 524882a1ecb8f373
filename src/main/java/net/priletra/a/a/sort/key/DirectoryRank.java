/*
 * Sort key that ranks an item 1 if its file is a directory and 0 otherwise, letting FileSorter
 * group directories apart from files before other keys apply.
 */
package net.priletra.a.a.sort.key;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.comparator.base.IntegerComparator;

public class DirectoryRank extends IntegerComparator {
    public DirectoryRank(int weight) {
        super(weight);
    }

    @Override
    public Integer extract(Object object) {
        return getDirectoryRank((FileItem) object);
    }

    public Integer getDirectoryRank(FileItem element) {
        return (element.getFile().isDirectory()) ? 1 : 0;
    }
}
