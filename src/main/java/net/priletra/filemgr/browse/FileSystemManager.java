/*
 * A single eagerly created instance that turns storage volumes into browsable FileItem roots and
 * turns a saved path into the chain of ancestor paths used to restore navigation. initialize (or
 * setContext) must run first, because getString and getStorageRoots use the context and
 * ResourceHelper it sets and would hit null otherwise. getStorageRoots reads the volumes anew on
 * every call, and getTraceToStorageRoot calls it to find which root holds the path.
 */
package net.priletra.filemgr.browse;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.browse.model.RootType;
import net.priletra.a.a.storage.StorageInfoReader;
import net.priletra.a.a.storage.StorageVolume;
import net.priletra.a.a.util.ResourceHelper;
import net.priletra.a.a.util.StringUtils;
import net.priletra.sw2.fmgr.R;

public class FileSystemManager {

    public static final String TAG = FileSystemManager.class.getSimpleName();
    private static final FileSystemManager instance = new FileSystemManager();
    private Context context;
    private ResourceHelper strings;

    private FileSystemManager() {
    }

    public static FileSystemManager getInstance() {
        return instance;
    }

    /**
     * Replaces the context and string helper of the shared instance and returns that same
     * instance.
     */
    public static FileSystemManager initialize(final Context context) {
        instance.setContext(context);
        return instance;
    }

    // logging is disabled
    public static void log(final String tag, final String text) {
    }

    public String getString(final int resId, final Object... formatArgs) {
        return strings.getString(resId, formatArgs);
    }

    /**
     * Returns the directories above savedPath, starting with null for the global root, in the
     * order setStartPaths pushes them.
     */
    public List<String> getTraceToStorageRoot(final String savedPath) {

        log(TAG, "#getTraceToStorageRoot savedPath=" + savedPath);

        final List<FileItem> storageList = getStorageRoots();

        final FileItem globalRoot = new FileItem()
                .setFileType(RootType.GLOBAL_ROOT_DIRECTORY);
        FileItem storageRoot = globalRoot;
        // find the storage root that holds the path
        for (final FileItem storage : storageList) {
            // savedPath must be non-null. The first root whose path is a plain string prefix of
            // savedPath wins, in the order the volumes are read.
            if (savedPath.startsWith(storage.getPath())) {
                storageRoot = storage;
                break;
            }
        }

        final List<String> pathList = new ArrayList<String>();

        final String storagePath = storageRoot.getPath();
        // globalRoot never gets a path, so its getPath() is null and this identity check holds
        // only when no storage root matched. The list then holds one null, and the final removal
        // leaves it empty.
        if (storagePath == globalRoot.getPath()) {
            pathList.add(globalRoot.getPath());
        }
        else {
            // This leading null entry becomes a GLOBAL_ROOT_DIRECTORY item in setStartPaths.
            pathList.add(globalRoot.getPath());

            // strip root dir
            final String restPath = StringUtils.lastChars(savedPath,
                    savedPath.length() - storagePath.length());
            // Example: when restPath is '/DCIM/Camera', the chunks are '', 'DCIM' and 'Camera'.
            // Chunk 0 adds the root, then root/DCIM and root/DCIM/Camera are added. When restPath
            // is empty, split gives one empty chunk and only the root is added.
            final String[] chunks = restPath.split("/");

            final StringBuilder pathHolder = new StringBuilder();
            pathHolder.append(storagePath);

            for (int i = 0; i < chunks.length; i++) {
                if (i == 0) {
                    pathList.add(pathHolder.toString());
                }
                if (i > 0) {
                    final String fileName = chunks[i];
                    pathHolder.append("/");
                    pathHolder.append(fileName);
                    pathList.add(pathHolder.toString());
                }
            }
        }
        for (final String save : pathList) {
            log(TAG, "#getTraceToStorageRoot restPath save=" + save);
        }
        // remove the last item path which is not target
        if (pathList.size() > 0) {
            // Dropping the deepest entry leaves only the ancestors, so the example yields null,
            // root and root/DCIM.
            pathList.remove(pathList.size() - 1);
        }
        return pathList;
    }

    public List<FileItem> getStorageRoots() {

        final List<FileItem> fileItemList = new ArrayList<FileItem>();

        // level counts only the kept volumes, so roots are numbered 0, 1 and so on in read order.
        int level = 0;

        final StorageInfoReader reader = new StorageInfoReader(context);
        final List<StorageVolume> volumes = reader.read();

        for (final StorageVolume volume : volumes) {

            final boolean primary = volume.primary;
            final boolean external = volume.external;
            final String totalString = volume.totalSizeString;
            final String freeString = volume.freeSizeString;

            final String filePath = volume.path;

            // Only primary volumes become roots; the others are skipped without taking a level.
            if (!primary) {
                continue;
            }

            final File file = new File(filePath);

            final FileItem fileItem = new FileItem(file, level++);
            fileItem.setFileType(RootType.STORAGE_ROOT_DIRECTORY);
            fileItem.setStorageInfo(volume);

            String title = getString(R.string.priletra_net_sw2_filemgr_text_unknown_storage);
            final StringBuilder descriptionBuilder = new StringBuilder();
            // The description reads: total label, total size, a space, remaining label, free size.
            descriptionBuilder
                    .append(getString(R.string.priletra_net_sw2_filemgr_text_storage_size_total));
            descriptionBuilder.append(totalString);
            descriptionBuilder
                    .append(" ")
                    .append(getString(R.string.priletra_net_sw2_filemgr_text_storage_size_remain));
            descriptionBuilder.append(freeString);
            String description = descriptionBuilder.toString();
            if (primary && !external) {
                title = getString(R.string.priletra_net_sw2_filemgr_text_internal_storage);
            }
            if (primary && external) {
                title = getString(R.string.priletra_net_sw2_filemgr_text_external_storage);
            }

            fileItem.setNickName(title);
            fileItem.setDescription(description);
            fileItemList.add(fileItem);
        }
        return fileItemList;
    }

    public void setContext(final Context context) {
        this.context = context;
        strings = new ResourceHelper(context);
    }

}
