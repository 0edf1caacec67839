/*
 * Looks up a drawable's resource id from its name at run time.
 */
package unnamed;

import android.content.Context;

/** Finds resources by name. */
public final class ResourceUtil {
    public static int getDrawableId(Context context, String name) {
        // Returns 0 when the app package has no drawable with that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
