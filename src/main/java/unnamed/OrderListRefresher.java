/*
 * Applies a loaded page of orders to the order list view. It hides the footer and appends the
 * page's groups to the accumulated order list. It then refreshes the existing adapter, or for the
 * first page creates a new adapter and attaches it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListRefresher implements Runnable
{
    private WeShopMyOrderView view;

    public OrderListRefresher(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        WeShopMyOrderView.getFooterView(this.view).setVisibility(View.GONE);

        // An empty page changes neither the list nor the adapter.
        if (WeShopMyOrderView.getOrderResponse(this.view).orders.size() > 0)
        {
            for (OrderGroup group : (ArrayList<OrderGroup>)WeShopMyOrderView.getOrderResponse(this.view).orders)
                WeShopMyOrderView.getOrderList(this.view).add(group);

            if (WeShopMyOrderView.getPageIndex(this.view) > 1)
            {
                WeShopMyOrderView.getAdapter(this.view).items = WeShopMyOrderView.getOrderList(this.view);
                WeShopMyOrderView.getAdapter(this.view).notifyDataSetChanged();
            }
            else
            {
                WeShopMyOrderView.setAdapter(this.view,
                    new OrderListAdapter(this.view, WeShopMyOrderView.getActivity(this.view),
                        WeShopMyOrderView.getImageLoader(this.view),
                        WeShopMyOrderView.getOrderList(this.view)));

                WeShopMyOrderView.getListView(this.view).setAdapter(WeShopMyOrderView.getAdapter(this.view));
            }
        }
        // The loading flag that OrderLoader set is cleared on both paths.
        WeShopMyOrderView.setLoading(this.view, false);
    }
}
