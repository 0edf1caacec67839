/*
 * Carries a sub-category row's title view, null until assigned after construction.
 */
package unnamed;

import android.widget.TextView;

/** Views of a sub-category row. */
final class ChildHolder {
    TextView titleView;

    ChildHolder(ShopCategoryPanel panel) {
    }
}
