/*
 * The constructor takes the adapter but keeps nothing, so all three views are null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one image+text row. */
final class ImageTextHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;

    ImageTextHolder(TextImageListAdapter adapter) {
    }
}
