/*
 * The constructor takes the adapter but stores nothing; every view field starts null and must be
 * assigned before the holder is used.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a picture cell of the evaluation: the picture, its upload cover and percentage, remove. */
final class ImageViewHolder {
    ImageView image;
    TextView percentText;
    View cover;
    ImageView removeButton;

    ImageViewHolder(WeShopEvaluationAdapter adapter) {
    }
}
