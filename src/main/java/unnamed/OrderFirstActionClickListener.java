/*
 * Click listener for a goods row's first action button; it starts actions[0] through the detail
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/** Runs the first action of a goods row of an order's detail. */
final class OrderFirstActionClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderItem item;

    OrderFirstActionClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Precondition: the row's actions list has at least one entry; otherwise get(0) throws.
        ActionHelper.startAction(adapter.activity, (ActionItem) item.actions.get(0), null);
    }
}
