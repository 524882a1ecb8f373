/*
 * Resolves drawable ids by name within the app's own package and formats string resources, using
 * the Resources taken from the Context at construction.
 */
package net.priletra.a.a.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
    private Context context;
    private Resources resources;

    public ResourceHelper(Context context) {
        this.context = context;
        resources = this.context.getResources();
    }

    public int getDrawableId(String name) {
        // Resources.getIdentifier returns 0 when no drawable of that name exists.
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }

    public String getString(int id, Object... formatArgs) {
        return resources.getString(id, formatArgs);
    }
}
