/*
 * Click handler for a cart row's option area. It asks the cart view to show the options for the
 * item's group, and it looks up that group's discount and option lists by groupIndex at click
 * time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderCartView;

final class OrderCartClickListener implements View.OnClickListener {

    private OrderCartAdapter adapter;
    private OrderCartItem item;

    OrderCartClickListener(OrderCartAdapter adapter, OrderCartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        WeShopOrderCartView.showOptions(
                adapter.cartView,
                item.groupIndex,
                adapter.cartView.discountMap.get(item.groupIndex),
                adapter.cartView.optionMap.get(item.groupIndex));
    }
}
