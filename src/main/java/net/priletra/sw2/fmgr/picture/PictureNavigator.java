/*
 * Keeps the JPG and PNG items of a file list in order, plus a current item, and steps through them
 * in a ring for PictureScreen. The position of current is found by equality on each call rather
 * than stored, so setCurrent may name an item outside the list.
 */
package net.priletra.sw2.fmgr.picture;

import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.FileType;
import net.priletra.filemgr.item.FileTypeResolver;

public class PictureNavigator {
    // ACCESSORS
    public int getIndex() {
        // Returns -1 when current is null or not in the list.
        return pictures.indexOf(current);
    }

    /**
     * A null list keeps the previous pictures; otherwise the old list is replaced by the JPG and
     * PNG items, in their original order.
     */
    public void setPictures(List<FileItem> pictures) {
        // Insure null pointer...
        if (pictures != null) {
            this.pictures.clear();
            FileTypeResolver resolver = FileTypeResolver.getInstance();
            FileType type;

            for (FileItem file : pictures) {
                type = resolver.getFileType(file);
                if ((FileType.IMAGE_JPG == type) ||
                (FileType.IMAGE_PNG == type)) {
                    this.pictures.add(file);
                }
            }
        }
    }

    public void setCurrent(FileItem current) {
        this.current = current;
    }

    public int getCount() {
        return pictures.size();
    }

    public FileItem next() {
        int last = pictures.size() - 1;
        // If current is absent, indexOf gives -1, so next starts at the first picture and
        // previous, from -2, wraps to the last. With no pictures, get throws
        // IndexOutOfBoundsException.
        int i = pictures.indexOf(current);
        
        i++;
        if (i > last) {
            i = 0;
        }
        
        current = pictures.get(i);
        return current;
    }

    public FileItem previous() {
        int last = pictures.size() - 1;
        int i = pictures.indexOf(current);
        
        i--;
        if (i < 0) {
            i = last;
        }
        
        current = pictures.get(i);
        return current;
    }

    // MEMBERS
    private final List<FileItem> pictures = new ArrayList<FileItem>();
    private FileItem current;
}
