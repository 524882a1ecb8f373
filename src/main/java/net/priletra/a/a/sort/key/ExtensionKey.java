/*
 * Sort key comparing items by the text after the last dot in the file name, lower-cased.
 * getExtension reads the File and hands the split to extractExtension, which returns an empty
 * string for directories, null names and names without a dot.
 */
package net.priletra.a.a.sort.key;

import java.io.File;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.comparator.composite.StringComparator;

// Lower-case file extension, empty for directories
public class ExtensionKey extends StringComparator {
    public ExtensionKey(int weight) {
        super(weight);
    }

    @Override
    public String extract(Object object)  {
        return getExtension((FileItem) object);
    }

    public String getExtension(FileItem element) {
        File file         = element.getFile();
        String extension  = extractExtension(file.isDirectory(), file.getName());
        return ((extension != null) ? extension : "").toLowerCase();
    }

    public String extractExtension(boolean isDirectory, String name) {
        String extension;

        if (isDirectory) {
            extension = "";
        } else if (name == null) {
            // This should not happen
            extension = "";
        } else {
            // Example: "archive.tar.GZ" gives "GZ", lower-cased to "gz" by getExtension; "notes."
            // gives "" and ".bashrc" gives "bashrc".
            int dotIndex = name.lastIndexOf(".");
            extension = (dotIndex != -1) ? name.substring(dotIndex + 1) : "";
        }
        return extension;
    }
}
