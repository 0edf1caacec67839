/*
 * Caches the views of one goods row, including the two action buttons; the adapter argument is
 * accepted but not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods row of an order's detail. */
final class OrderItemHolder {
    ImageView image;
    TextView channel;
    TextView title;
    TextView sku;
    TextView price;
    TextView number;
    TextView firstAction;
    TextView secondAction;

    OrderItemHolder(OrderDetailAdapter adapter) {
    }
}
