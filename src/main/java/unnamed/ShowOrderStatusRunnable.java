/*
 * Shows the status message of the order response currently held by the view.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopMyOrderView;

/**
 * Shows the server status message from the last order response; posted to the view's handler so it
 * runs on the UI thread.
 */
final class ShowOrderStatusRunnable implements Runnable
{
    private OrderLoader loader;

    ShowOrderStatusRunnable(OrderLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        // The response is read when this runs, not when it is posted, so the view must hold a
        // non-null response by then.
        WeShopMyOrderView.showMessage(this.loader.view,
            WeShopMyOrderView.getActivity(this.loader.view),
            WeShopMyOrderView.getOrderResponse(this.loader.view).status.message);
    }
}
