/*
 * Sort key giving file length in bytes; directories count as 0, since File.length is unspecified
 * for a directory.
 */
package net.priletra.a.a.sort.key;

import java.io.File;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.comparator.base.LongComparator;

public class SizeKey extends LongComparator {
    public SizeKey(int weight) {
        super(weight);
    }

    @Override
    public Long extract(Object object) {
        return getSize((FileItem) object);
    }

    public Long getSize(FileItem element) {
        File file = element.getFile();
        return file.isDirectory() ? 0L : file.length();
    }

}
