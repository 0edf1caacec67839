/*
 * Holds the adapter and the tapped row's group; a tap builds an OrderInfo from the group's id and
 * hands it to a new OrderViewBinder bound to the adapter's view.
 */
package unnamed;

import android.view.View;

/** Tapping an order row opens the order's detail. */
final class ItemClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderGroup group;

    ItemClickListener(OrderListAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // The id is read at tap time, and every tap makes a new binder.
        new OrderViewBinder(adapter.view).showOrder(new OrderInfo(group.id));
    }
}
