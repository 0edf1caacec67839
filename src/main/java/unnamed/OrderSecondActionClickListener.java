/*
 * Click listener for a goods row's second action button; it starts actions[1] through the detail
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/** Runs the second action of a goods row of an order's detail. */
final class OrderSecondActionClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderItem item;

    OrderSecondActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Precondition: the row's actions list has at least two entries; otherwise get(1) throws.
        ActionHelper.startAction(adapter.activity, (ActionItem) item.actions.get(1), null);
    }
}
