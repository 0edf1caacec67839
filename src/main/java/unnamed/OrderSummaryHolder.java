/*
 * Caches the summary row's five text views; the adapter argument is accepted but not stored.
 */
package unnamed;

import android.widget.TextView;

/** The views of the summary row of an order's detail: totals and receiver. */
final class OrderSummaryHolder {
    TextView total;
    TextView delivery;
    TextView payment;
    TextView receiver;
    TextView address;

    OrderSummaryHolder(OrderDetailAdapter adapter) {
    }
}
