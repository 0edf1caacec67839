/*
 * Worker-thread task that asks the server for freight on the current cart and the selected
 * receiver's city. It then posts the parsed reply to the cart view's handler as a
 * FreightResultRunnable.
 */
package unnamed;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopOrderCartView;

final class FreightRunnable implements Runnable
{
    final AddressResultListener owner;
    private ReceiverInfo receiver;

    FreightRunnable(AddressResultListener owner, ReceiverInfo receiver)
    {
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public final void run()
    {
        try
        {
            BaseActivity context = WeShopOrderCartView.getActivity(this.owner.view);
            String cartId = WeShopOrderCartView.getCartId(this.owner.view);
            int cityId = this.receiver.cityId;
            // The receiver id comes from the view, not from the receiver passed in, so it must
            // already be set when this thread runs.
            long receiverId = WeShopOrderCartView.getReceiverId(this.owner.view);
            String url = UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + UrlConfig.extension + "?&cartId=" + cartId + "&cityId=" + cityId +
                "&receiverId=" + receiverId + UrlConfig.getCommonParams(context);

            FreightResponse freightResult = new FreightResponse(HttpClient.request(context, url, 0, true, false));

            WeShopOrderCartView.getHandler(this.owner.view).post(new FreightResultRunnable(this, freightResult));
        }
        catch (Exception e)
        {
            // On any failure only the stack trace is printed and nothing is posted, so the cart
            // keeps its earlier freight display.
            e.printStackTrace();
        }
    }
}
