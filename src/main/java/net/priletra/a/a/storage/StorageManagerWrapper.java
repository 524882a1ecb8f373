/*
 * Calls StorageManager methods by name through ReflectiveBase instead of directly. getVolumes
 * wraps each element of the returned array in a VolumeInfo. Both methods report a failed
 * reflective call as null rather than throwing.
 */
package net.priletra.a.a.storage;

import android.os.storage.StorageManager;

import java.util.ArrayList;
import java.util.List;

import net.priletra.a.a.util.ReflectionResult;
import net.priletra.a.a.util.ReflectiveBase;

public class StorageManagerWrapper extends ReflectiveBase {
    public StorageManagerWrapper(StorageManager storageManager) {
        super(storageManager);
    }

    public String getVolumeState(String mountPoint) {
        // The lookup matches a method whose parameter is the argument's runtime class, String.
        ReflectionResult result = callWithArg("getVolumeState", mountPoint);
        return result.success ? (String)result.value : null;
    }

    public VolumeInfo[] getVolumes() {
        VolumeInfo[] volumes;
        ReflectionResult result = call("getVolumeList");
        // Null means the call failed; a successful call that returned null yields an empty array
        // instead, so callers can tell the two apart.
        if (result.success) {
            Object[] objects = (Object[])result.value;
            List<VolumeInfo> list = new ArrayList<VolumeInfo>();
            if (objects != null) {
                for (Object volumeInfo : objects) {
                    list.add(new VolumeInfo(volumeInfo));
                }
            }
            volumes = list.toArray(new VolumeInfo[0]);
        } else {
            volumes = null;
        }
        return volumes;
    }
}
