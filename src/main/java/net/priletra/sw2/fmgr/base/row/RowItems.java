/*
 * Collects the holders of one row, keyed by layout reference, and flattens them into a Bundle
 * array. imageItem and textItem return the holder already stored for a reference, or create one
 * stamped with it. Repeated calls with the same id therefore edit the same bundle.
 */
package net.priletra.sw2.fmgr.base.row;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RowItems {
    /**
     * LinkedHashMap keeps insertion order, so toBundles returns the bundles in the order in which
     * their references were first requested.
     */
    private final Map items = new LinkedHashMap();
    private Context context;

    public RowItems(Context context) {
        this.context = context;
    }

    public ImageItem imageItem(int layoutRef) {
        ImageItem item;
        // If the reference was first taken by textItem, this cast throws ClassCastException.
        if (this.items.containsKey(layoutRef)) {
            item = (ImageItem) this.items.get(layoutRef);
        } else {
            item = new ImageItem(this.context);
            item.setLayoutReference(layoutRef);
            this.items.put(layoutRef, item);
        }
        return item;
    }

    public Bundle[] toBundles() {
        List bundles = new ArrayList();
        for (BundleHolder holder : (Collection<BundleHolder>) this.items.values()) {
            bundles.add(holder.getBundle());
        }
        return (Bundle[]) bundles.toArray(new Bundle[0]);
    }

    public TextItem textItem(int layoutRef) {
        TextItem item;
        // If the reference was first taken by imageItem, this cast throws ClassCastException.
        if (this.items.containsKey(layoutRef)) {
            item = (TextItem) this.items.get(layoutRef);
        } else {
            item = new TextItem(this.context);
            item.setLayoutReference(layoutRef);
            this.items.put(layoutRef, item);
        }
        return item;
    }
}
