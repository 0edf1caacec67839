/*
 * Holds the title and icon views of one adapter row; the constructor ignores the adapter it is
 * given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of CategoryActionAdapter. */
final class ActionViewHolder {
    TextView titleView;
    ImageView iconView;

    ActionViewHolder(CategoryActionAdapter adapter) {
    }
}
