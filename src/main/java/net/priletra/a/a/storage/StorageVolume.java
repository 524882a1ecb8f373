/*
 * Holder for one storage volume's label, flags, sizes, description and path, with public fields
 * set by callers.
 */
package net.priletra.a.a.storage;

import net.priletra.a.a.util.StringUtils;

@SuppressWarnings({
    "UnusedDeclaration", "WeakerAccess"
})

public class StorageVolume {

    public String label;
    public boolean external;
    public boolean primary;
    public long totalSize;
    public long freeSize;
    public String totalSizeString;
    public String freeSizeString;
    public String description;
    public String path;
    private String userLabel;

    public StorageVolume() {
        super();
    }

    public String getType() {
        return external ? "ExternalStorage" : "InternalStorage";
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public String getUserLabel() {
        return StringUtils.isEmpty(userLabel) ? "" : userLabel;
    }

    @Override
    public String toString() {
        // Joins the user label (empty if unset) directly to the type name, then an ideographic
        // space and the description, which prints as "null" when unset.
        return "" + getUserLabel() + getType() + "\u3000" + description;
    }
}
