/*
 * The constructor keeps no reference to the adapter, and both views start null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one menu row. */
final class MenuItemHolder {
    ImageView image;
    TextView label;

    MenuItemHolder(MenuAdapter adapter) {
    }
}
