/*
 * Turns one position of a list into a row object. It copies the configured ids into the row, lets
 * the RowBinder fill a fresh RowItems from the item at that position, and stores the bundles that
 * result. setItems must run before buildRow, because items is used there without a null check.
 */
package net.priletra.sw2.fmgr.base.row;

import android.content.Context;

import java.util.List;

public class RowAdapter {
    private Context context;
    private List items;
    private RowBinder binder;
    private int rowLayoutId;
    private int listViewId;

    public RowAdapter(Context context) {
        this.context = context;
    }

    public int getListViewId() {
        return this.listViewId;
    }

    public void setRowLayoutId(int rowLayoutId) {
        this.rowLayoutId = rowLayoutId;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setBinder(RowBinder binder) {
        this.binder = binder;
    }

    public void setListViewId(int listViewId) {
        this.listViewId = listViewId;
    }

    public com.sonyericsson.extras.liveware.extension.util.a.b buildRow(int pos) {
        com.sonyericsson.extras.liveware.extension.util.a.b row;
        // A position at or past the size gives null after an error line, so size 3 with pos 3
        // returns null. A negative position is not caught here, and items.get throws for it.
        if (this.items.size() <= pos) {
            System.err.println("ListSize incorrect!");
            row = null;
        } else {
            row = new com.sonyericsson.extras.liveware.extension.util.a.b();
            row.b = this.rowLayoutId;
            row.a = this.listViewId;
            row.d = pos;
            row.c = pos;
            Object item = this.items.get(pos);
            RowItems rowItems = new RowItems(this.context);
            // With no binder set, the row still gets a bundle array, which is empty because
            // nothing was requested.
            if (this.binder != null) {
                this.binder.bindItem(rowItems, item);
            }
            row.e = rowItems.toBundles();
        }
        return row;
    }
}
