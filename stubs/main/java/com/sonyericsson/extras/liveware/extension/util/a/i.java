/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * the views of a layout, found by id, with their click listeners.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.util.SparseArray;

public class i {
    private final SparseArray<e> views = new SparseArray<e>();

    void add(e view) {
        views.put(view.c(), view);
    }

    public e c(int id) {
        return views.get(id);
    }

    /** Runs the click listener of the view with this id. */
    public void a(int id) {
        e view = views.get(id);
        if (view != null && view.listener != null) {
            view.listener.a();
        }
    }

    /** The long click, for which nothing registers. */
    public void b(int id) {
    }
}
