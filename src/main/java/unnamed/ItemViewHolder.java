/*
 * Two adapters share this holder, each through its own constructor; both constructors ignore their
 * arguments, so the byte only tells them apart and all four views start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one grid cell (ItemGridAdapter) or of one cell of the image viewer's menu (ItemListAdapter). */
final class ItemViewHolder {
    ImageView imageView;
    TextView textView;
    ImageView icon;
    TextView label;

    ItemViewHolder(ItemGridAdapter adapter, byte unused) {
    }

    ItemViewHolder(ItemListAdapter adapter) {
    }
}
