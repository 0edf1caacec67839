/*
 * Background task that loads one page of 20 orders for the activity's action parameter and the
 * view's current page index, and stores the reply on the view.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopMyOrderView;

public final class OrderLoader implements Runnable
{
    final WeShopMyOrderView view;

    public OrderLoader(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {
        WeShopMyOrderView.setLoading(this.view, true);
        try
        {
            WeShopMyOrderView.setOrderResponse(this.view,
                ApiClient.getOrders(WeShopMyOrderView.getActivity(this.view), WeShopMyOrderView.getActivity(this.view).actionItem.actionParam, 20, WeShopMyOrderView.getPageIndex(this.view)));

            // A reply with a failed status is shown through ShowOrderStatusRunnable on the view's
            // handler; a successful reply goes to the view's onLoadSuccess.
            if (!WeShopMyOrderView.getOrderResponse(this.view).status.success)
                WeShopMyOrderView.getHandler(this.view).post(new ShowOrderStatusRunnable(this));
            else
                WeShopMyOrderView.onLoadSuccess(this.view);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            // Cleared here so that a request that throws does not leave the view marked as
            // loading.
            WeShopMyOrderView.setLoading(this.view, false);
            WeShopMyOrderView.getHandler(this.view).post(new ShowErrorRunnable(this, e));
        }
    }
}
