/*
 * Builds a goods detail action from the row's title and item id and starts it from the detail
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/** A goods row of an order's detail opens the goods' detail page. */
final class OrderItemClickListener implements View.OnClickListener {
    private final OrderDetailAdapter adapter;
    private final OrderItem item;

    OrderItemClickListener(OrderDetailAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionItem goods = new ActionItem();
        goods.type = ActionHelper.TYPE_GOODS_DETAIL;
        goods.title = item.title;
        // The parameter is "ItemID=" followed by the id, for example ItemID=1024 for item 1024.
        goods.actionParam = "ItemID=" + item.itemId;
        ActionHelper.startAction(adapter.activity, goods, null);
    }
}
