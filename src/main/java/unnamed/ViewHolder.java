/*
 * The constructor sets none of the three views; they stay null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one home action row. */
final class ViewHolder {
    ImageView icon;
    TextView title;
    TextView badge;

    ViewHolder(ActionListAdapter adapter) {
    }
}
