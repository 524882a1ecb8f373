/*
 * Sort key comparing lower-cased file names, so "Readme" and "readme" extract equal and fall
 * through to any later key.
 */
package net.priletra.a.a.sort.key;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.comparator.composite.StringComparator;

public class NameKey extends StringComparator {
    public NameKey(int weight) {
        super(weight);
    }

    @Override
    public String extract(Object object) {
        return getLowerName((FileItem) object);
    }

    public String getLowerName(FileItem element) {
        return element.getFile().getName().toLowerCase();
    }

}
