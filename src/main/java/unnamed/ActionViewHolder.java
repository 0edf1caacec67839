package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of ActionListAdapter2. */
final class ActionViewHolder {
    TextView titleView;
    ImageView iconView;

    ActionViewHolder(ActionListAdapter2 adapter) {
    }
}
