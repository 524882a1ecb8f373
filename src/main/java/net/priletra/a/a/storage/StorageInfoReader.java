/*
 * Builds one StorageVolume per volume that the storage service reports. It goes through
 * StorageManagerWrapper for the volume list and each volume's state, then uses StatFs for the
 * sizes. Each call to read makes a fresh list and wrapper, so nothing carries over between calls.
 */
package net.priletra.a.a.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's storage volumes with their sizes. A volume counts as primary while it is
 * mounted.
 */
public class StorageInfoReader {
    private final Context context;

    public StorageInfoReader(Context context) {
        this.context = context;
    }

    public List<StorageVolume> read() {
        List<StorageVolume> list = new ArrayList<StorageVolume>();
        StorageManagerWrapper storageManager = new StorageManagerWrapper(
                (StorageManager) context.getSystemService(Context.STORAGE_SERVICE));
        VolumeInfo[] volumes = storageManager.getVolumes();
        // A null volume array yields an empty list rather than null, so callers can always iterate
        // the result.
        if (volumes == null) {
            return list;
        }
        for (VolumeInfo info : volumes) {
            StorageVolume volume = new StorageVolume();
            volume.path = info.getPath();
            // Boolean.TRUE.equals treats a null from isRemovable as not external, instead of
            // throwing while unboxing.
            volume.external = Boolean.TRUE.equals(info.isRemovable());
            volume.primary = Environment.MEDIA_MOUNTED.equals(storageManager.getVolumeState(volume.path));
            // Sizes and their formatted strings are filled only on this branch; volumes that are
            // not mounted keep the field defaults.
            if (volume.primary) {
                StatFs stat = new StatFs(volume.path);
                volume.totalSize = stat.getTotalBytes();
                volume.freeSize = stat.getAvailableBytes();
                volume.totalSizeString = Formatter.formatFileSize(context, volume.totalSize);
                volume.freeSizeString = Formatter.formatFileSize(context, volume.freeSize);
            }
            list.add(volume);
        }
        return list;
    }
}
