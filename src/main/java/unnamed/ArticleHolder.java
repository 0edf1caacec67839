/*
 * Holds one row's title, subtitle, summary, image and divider views; the constructor leaves them
 * all unset for the caller to fill.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one article row. */
final class ArticleHolder {
    TextView titleView;
    TextView subtitleView;
    TextView summaryView;
    ImageView imageView;
    View dividerView;

    ArticleHolder(ArticleListAdapter adapter, byte unused) {
    }
}
