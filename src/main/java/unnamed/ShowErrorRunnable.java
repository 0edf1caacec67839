/*
 * Shows the message of an exception caught by OrderLoader through the order view's showMessage; it
 * is posted to the view's handler rather than run on the loading thread.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopMyOrderView;

final class ShowErrorRunnable implements Runnable
{
    private OrderLoader loader;
    private Exception error;

    ShowErrorRunnable(OrderLoader loader, Exception error)
    {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public final void run()
    {
        WeShopMyOrderView.showMessage(this.loader.view,
            WeShopMyOrderView.getActivity(this.loader.view),
            this.error.getMessage());
    }
}
