package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one grid cell. */
final class ItemViewHolder {
    ImageView imageView;
    TextView textView;

    ItemViewHolder(ItemGridAdapter adapter, byte unused) {
    }
}
