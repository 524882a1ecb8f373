/*
 * Callback that RowAdapter.buildRow calls once per row, to fill a RowItems from the list item at
 * that position.
 */
package net.priletra.sw2.fmgr.base.row;

public abstract class RowBinder {
    public abstract void bindItem(RowItems rowItems, Object obj);
}
