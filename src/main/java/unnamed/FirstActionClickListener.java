/*
 * Bound to one order group. A tap starts that group's first action through ActionHelper, using the
 * adapter's activity and the order view's action callback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopMyOrderView;

/** Runs the first action of an order row; the list reloads when it is done. */
final class FirstActionClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderGroup group;

    FirstActionClickListener(OrderListAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // group.actions must not be empty, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        ActionHelper.startAction(adapter.activity, (ActionItem) group.actions.get(0), null, WeShopMyOrderView.getActionCallback(adapter.view));
    }
}
