/*
 * Holds a category row's title and arrow views. The constructor takes the panel but keeps nothing
 * of it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a category row. */
final class GroupHolder {
    TextView titleView;
    ImageView arrowView;

    GroupHolder(ShopCategoryPanel panel) {
    }
}
