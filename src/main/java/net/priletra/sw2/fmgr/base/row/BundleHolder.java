/*
 * Base for the row items: each holder keeps one Bundle, created empty with the object, which
 * subclasses fill and RowItems gathers into a row.
 */
package net.priletra.sw2.fmgr.base.row;

import android.content.Context;
import android.os.Bundle;

public class BundleHolder {
    private Context context;
    private Bundle bundle = new Bundle();

    public BundleHolder(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return this.context;
    }

    public Bundle getBundle() {
        return this.bundle;
    }
}
