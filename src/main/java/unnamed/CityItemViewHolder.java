/*
 * The constructor keeps neither argument; nameText stays null until set afterwards.
 */
package unnamed;

import android.widget.TextView;

/** Holds a city row's name view. */
final class CityItemViewHolder {
    TextView nameText;

    CityItemViewHolder(CityListAdapter adapter, byte unused) {
    }
}
