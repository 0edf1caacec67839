/*
 * Caches one option row's label and icon views; the adapter argument is accepted but not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one option row. */
final class OptionRowViewHolder {
    TextView label;
    ImageView icon;

    OptionRowViewHolder(OptionListAdapter adapter) {
    }
}
