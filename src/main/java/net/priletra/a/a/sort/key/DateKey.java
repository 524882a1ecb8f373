/*
 * Sort key that reads a file's last-modified time as a Long on every extraction; File.lastModified
 * yields 0 for a missing file.
 */
package net.priletra.a.a.sort.key;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.comparator.base.LongComparator;

public class DateKey extends LongComparator {
    public DateKey(int weight) {
        super(weight);
    }

    @Override
    public Long extract(Object object)  {
        return getLastModified((FileItem)object);
    }

    public Long getLastModified(FileItem element) {
        return element.getFile().lastModified();
    }

}
