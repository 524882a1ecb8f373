/*
 * Holds the bundle for one text view of a row: the layout reference it targets and the string to
 * show there.
 */
package net.priletra.sw2.fmgr.base.row;

import android.content.Context;

public class TextItem extends BundleHolder {
    public TextItem(Context context) {
        super(context);
    }

    public void setLayoutReference(int layoutRef) {
        getBundle().putInt("layout_reference", layoutRef);
    }

    public void setText(String text) {
        getBundle().putString("text_from extension", text);
    }
}
