/*
 * A node in the browsing tree whose type decides where listChildren gets its children. The global
 * root combines public directories with storage roots, a virtual directory returns children added
 * by addChild, and storage roots and plain directories list the file system. Items built from a
 * File take their path and type from it; the other fields are set through setters that return this
 * for chaining. Icon and description fall back to FileIcons and FileInfo when none was set.
 */
package net.priletra.filemgr.browse.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.FileSystemManager;
import net.priletra.filemgr.item.FileIcons;
import net.priletra.filemgr.item.FileInfo;
import net.priletra.filemgr.item.PublicDirs;
import net.priletra.a.a.settings.Settings;
import net.priletra.a.a.storage.StorageVolume;
import net.priletra.a.a.util.StringUtils;

public class FileItem {

    private StorageVolume storageInfo;
    private String nickName;
    private String path;
    private File file;
    private boolean specialPath = false;
    private boolean visible = false;

    private RootType fileType;

    private List<FileItem> specialChildItemList;

    /**
     * Null means no explicit icon, in which case getIconId asks FileIcons.
     */
    private Integer iconId = null;

    private int level;
    private String description;

    public FileItem() {
    }

    /**
     * fileType stays null when the file is neither a directory nor a regular file, for instance
     * when it does not exist; FileBrowser ignores clicks on such items.
     */
    public FileItem(final File file, final int level) {

        this.level = level;

        path = file.getAbsolutePath();
        this.file = file;

        if (file.isDirectory()) {
            fileType = RootType.DIRECTORY;
        }
        else if (file.isFile()) {
            fileType = RootType.FILE;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public FileItem setIconId(final int iconId) {
        this.iconId = iconId;
        return this;
    }

    public FileItem setNickName(final String nickName) {
        this.nickName = nickName;
        return this;
    }

    public FileItem setFileType(final RootType fileType) {
        this.fileType = fileType;
        return this;
    }

    public FileItem setStorageInfo(final StorageVolume storageInfo) {
        this.storageInfo = storageInfo;
        return this;
    }

    public FileItem setSpecialPath(final boolean specialPath) {
        this.specialPath = specialPath;
        return this;
    }

    public void addChild(final FileItem item) {
        if (specialChildItemList == null) {
            specialChildItemList = new ArrayList<FileItem>();
        }
        specialChildItemList.add(item);
    }

    public List<FileItem> listChildren() {
        final List<FileItem> dirItemList = new ArrayList<FileItem>();

        if (RootType.GLOBAL_ROOT_DIRECTORY == fileType) {

            dirItemList.addAll(PublicDirs.getInstance().listDirs());

            // add storage

            dirItemList.addAll(FileSystemManager.getInstance().getStorageRoots());

        }
        else if (RootType.VIRTUAL_DIRECTORY == fileType) {
            // Returns the stored list itself, not a copy. A virtual directory with no children
            // falls through to a new empty list.
            if (specialChildItemList != null) {
                return specialChildItemList;
            }

        }
        else if (RootType.STORAGE_ROOT_DIRECTORY == fileType
                || RootType.DIRECTORY == fileType) {
            // Levels count only added children, so they run 0, 1, 2 in listFiles order with no
            // gaps for skipped hidden files.
            int childLevel = 0;
            final File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read, which yields an empty
            // list.
            if (children != null) {
                for (final File child : children) {
                    if (child.isHidden()) {
                        // Settings.showHiddenFiles is read on every listing, so a change takes
                        // effect on the next reload.
                        if (Settings.showHiddenFiles) {
                            dirItemList.add(new FileItem(child, childLevel++));
                        }
                    }
                    else {
                        dirItemList.add(new FileItem(child, childLevel++));
                    }
                }
            }
        }
        return dirItemList;
    }

    public FileItem setLevel(final int level) {
        this.level = level;
        return this;
    }

    public FileItem setDescription(final String description) {
        this.description = description;
        return this;
    }

    public RootType getFileType() {
        return fileType;
    }

    public String getPath() {
        return path;
    }

    /**
     * Needs a path with a parent: items without a path, such as the global root, or a file system
     * root make this throw.
     */
    public String getParentPath() {
        return new File(path).getParentFile().getAbsolutePath();
    }

    public boolean isSpecialPath() {
        return specialPath;
    }

    /**
     * @return the file
     */
    public File getFile() {
        return file;
    }

    public Integer getIconId() {
        return iconId == null ?
                Integer.valueOf(FileIcons.getInstance().getIcon(this)) :
                    iconId;
    }

    /**
     * Priority order: an explicit description (storage roots get one), then empty for special
     * paths, then the date and size from the shared FileInfo after updating it with this file.
     */
    public String buildDescription() {

        final String description;
        if (StringUtils.isNotEmpty(this.description)) {
            description = this.description;
        }
        else if (isSpecialPath()) {
            description = "";
        }
        else {
            final FileInfo info = FileInfo.getInstance();
            info.update(file);
            description = info.getDate() + " " + info.getSize();
        }
        return description;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "FileItem " + " [" + " path=" + path + ", file="
                + file + ", storageInfo=" + storageInfo
                + ", fileType=" + fileType + ", nickName=" + nickName
                + ", isSpecialPath=" + specialPath
                + ", specialChildItemList=" + specialChildItemList + "]";
    }

}
