/*
 * Tracks a position in a tree of FileItem nodes and reports it to a listener. onItemClick sends
 * directory, virtual-directory and storage-root items to goForward, which pushes the item being
 * shown onto a back stack and then shows the new one. goBack pops that stack and shows what it
 * pops. showDirectory updates currentItem, currentPath, currentLevel and the items list together
 * and notifies the listener. setStartPaths seeds the stack before anything is shown, so the first
 * goBack displays the last path it pushed.
 */
package net.priletra.filemgr.browse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.sw2.fmgr.SharedKeyHolder;

public class FileBrowser {

    public static final String TAG = FileBrowser.class
            .getSimpleName();

    /**
     * Reused for every shown directory: it is cleared, refilled and passed to the listener by
     * reference, so a listener that keeps it sees it change on the next navigation.
     */
    private final List<FileItem> items = new ArrayList<FileItem>();
    private FileBrowserListener listener;

    private String currentPath;
    private FileItem currentItem = null;

    private Stack<FileItem> pathStack = new Stack<FileItem>();
    private String parentPath;
    private int currentLevel = 0;

    // logging is disabled
    public static void log(final String tag, final String text) {
    }

    /**
     * fileItem must be non-null, so calling reload() before any directory was shown fails here.
     */
    private void showDirectory(final FileItem fileItem) {

        currentItem = fileItem;
        currentPath = fileItem.getPath();
        currentLevel = fileItem.getLevel();

        log(TAG,
                "#showDirPath" + " path=" + fileItem + " type="
                        + fileItem.getFileType());

        items.clear();
        items.addAll(fileItem.listChildren());

        if (listener != null) {
            listener.onDirectoryShown(fileItem, items);
        }
    }

    public FileItem getCurrentItem() {
        return currentItem;
    }

    public void onItemClick(final FileItem item) {
        if (item == null) {
            log(TAG, "#handleItemClick item=" + item);
            return;
        }
        final RootType type = item.getFileType();
        if (type == null) {
            return;
        }
        // GLOBAL_ROOT_DIRECTORY items fall to default and do nothing; FILE clicks are dropped when
        // no listener is set.
        switch (type) {
        case DIRECTORY:
            // follow directory
            goForward(item);
            break;
        case VIRTUAL_DIRECTORY:
            // follow directory
            goForward(item);
            break;
        case STORAGE_ROOT_DIRECTORY:
            // follow directory
            goForward(item);
            break;
        case FILE:
            if (listener != null) {
                listener.onItemClick(item);
            }
            break;
        default:
            break;
        }
    }

    public void setListener(final FileBrowserListener listener) {
        this.listener = listener;
    }

    /**
     * Pushes in list order, so the last path ends on top. One missing or non-directory path
     * empties the whole stack and returns false. Every real path gets level 0.
     */
    public boolean setStartPaths(final List<String> pathList) {
        pathStack.clear();
        currentItem = null;
        for (final String path : pathList) {
            log(TAG, "#resetStack path load=" + path);
            // a null path stands for the global root
            if (path == null) {
                final FileItem dirItem = new FileItem()
                        .setFileType(RootType.GLOBAL_ROOT_DIRECTORY);
                pathStack.push(dirItem);
            } else {
                final File dir = new File(path);
                if (!dir.exists() || !dir.isDirectory()) {
                    pathStack.clear();
                    return false;
                }
                final FileItem dirItem = new FileItem(dir, 0);
                pathStack.push(dirItem);
            }
        }
        return true;
    }

    /**
     * An empty stack gives valid=false and changes nothing. Otherwise nav carries the path and
     * level shown before the pop, which is the directory being left; they are read before
     * showDirectory overwrites them.
     */
    public NavigationState goBack() {
        final NavigationState nav = new NavigationState();

        log(TAG,
                "#backwardPath dirPathStack=" + pathStack.size()
                + " currentPath=" + currentPath);

        if (pathStack.isEmpty()) {
            nav.valid = false;
            return nav;
        }
        final FileItem dirItem = pathStack.pop();

        log(TAG, "#backwardPath popped stackedFile=" + dirItem);

        // STORAGE_ROOT_DIRECTORY items reach default and leave parentPath as it was.
        switch (dirItem.getFileType()) {
        case GLOBAL_ROOT_DIRECTORY:
            parentPath = "";
            break;
        // Right after setStartPaths no directory was shown yet, and parentPath is kept.
        case DIRECTORY:
            parentPath = currentItem == null ? parentPath : currentItem.getParentPath();
            break;
        case VIRTUAL_DIRECTORY:
            parentPath = currentItem == null ? parentPath : currentItem.getParentPath();
            break;
        default:
            break;
        }

        nav.valid = true;
        nav.path = currentPath;
        nav.level = currentLevel;

        // Set before showDirectory, so it holds the path being left, not the one now shown.
        SharedKeyHolder.selectedPath = nav.path;
        showDirectory(dirItem);

        return nav;
    }

    public void onItemLongClick(final FileItem item) {
        if (item == null) {
            log(TAG, "#handleItemLongClick item=" + item);
            return;
        }
        final RootType type = item.getFileType();
        if (type == null) {
            return;
        }
        // Only DIRECTORY and FILE long clicks reach the listener; virtual and storage-root
        // directories are ignored.
        switch (type) {
        case DIRECTORY:
            if (listener != null) {
                listener.onDirectoryLongClick(item);
            }
            break;
        case FILE:
            if (listener != null) {
                listener.onFileLongClick(item);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Re-sends the cached list and currentItem without reading the file system again, whereas
     * reload re-lists through listChildren.
     */
    public void refresh() {
        if (listener != null) {
            listener.onDirectoryShown(currentItem, items);
        }
    }

    public void goForward(final FileItem fileItem) {
        log(TAG, "#forwardPath fileItem=" + fileItem +
                " mCurrentFileItem=" + currentItem);
        // Nothing is pushed when no directory was shown yet, so the first step after setStartPaths
        // keeps the seeded stack as it is.
        if (currentItem != null) {
            pathStack.push(currentItem);
        }
        showDirectory(fileItem);
    }

    public void reload() {
        showDirectory(currentItem);
    }
}
