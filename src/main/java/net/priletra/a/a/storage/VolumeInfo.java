/*
 * Wraps an object of unknown type and reads its properties by calling methods of those names
 * reflectively. Each getter makes a fresh reflective call and returns null if the lookup or call
 * fails, so null can mean either failure or a null result. The casts assume the target returns
 * these types; Method.invoke boxes primitive results, which lets the casts to Boolean, Integer and
 * Long work.
 */
package net.priletra.a.a.storage;

import net.priletra.a.a.util.ReflectionResult;
import net.priletra.a.a.util.ReflectiveBase;

public class VolumeInfo extends ReflectiveBase {
    /**
     * The target must not be null, since ReflectiveCaller reads its class at construction.
     */
    public VolumeInfo(Object volumeInfo) {
        super(volumeInfo);
    }

    public Boolean getAllowMassStorage() {
        ReflectionResult result = call("allowMassStorage");
        return result.success ? (Boolean)result.value : null;
    }
    public Integer getDescribeContents() {
        ReflectionResult result = call("describeContents");
        return result.success ? (Integer)result.value : null;
    }
    public String getDescription() {
        ReflectionResult result = call("getDescription");
        return result.success ? (String)result.value : null;
    }
    public Long getMaxFileSize() {
        ReflectionResult result = call("getMaxFileSize");
        return result.success ? (Long)result.value : null;
    }

    public Integer getMtpReserveSpace() {
        ReflectionResult result = call("getMtpReserveSpace");
        return result.success ? (Integer)result.value : null;
    }
    public String getPath() {
        ReflectionResult result = call("getPath");
        return result.success ? (String)result.value : null;
    }

    public Integer getStorageId() {
        ReflectionResult result = call("getStorageId");
        return result.success ? (Integer)result.value : null;
    }

    public Boolean isEmulated() {
        ReflectionResult result = call("isEmulated");
        return result.success ? (Boolean)result.value : null;
    }

    public Boolean isRemovable() {
        ReflectionResult result = call("isRemovable");
        return result.success ? (Boolean)result.value : null;
    }

    /**
     * Makes nine reflective calls, one per property, each time it runs; failed ones show as
     * "null".
     */
    @Override
    public String toString() {
        return ""
                + "allowMassStorage=" + getAllowMassStorage()
                + " describeContents=" + getDescribeContents()
                + " getDescription=" + getDescription()
                + " getMaxFileSize=" + getMaxFileSize()
                + " getMtpReserveSpace=" + getMtpReserveSpace()
                + " getPath=" + getPath()
                + " getStorageId=" + getStorageId()
                + " isEmulated=" + isEmulated()
                + " isRemovable=" + isRemovable();
    }
}
