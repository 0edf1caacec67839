/*
 * Worker-thread task that OpenAddressClickListener starts when the cart already has a receiver. It
 * fetches the user's receiver list and opens the receiver-list screen with request code 60234, and
 * AddressResultListener handles that screen's result.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopOrderCartView;

final class FetchAddressRunnable implements Runnable
{
    private OpenAddressClickListener listener;

    FetchAddressRunnable(OpenAddressClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        try
        {
            AddressList address = ApiClient.getReceivers(WeShopOrderCartView.getActivity(this.listener.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.view), BaseActivity.class);

            ActionItem action = new ActionItem();
            action.type = ActionHelper.TYPE_RECEIVER_LIST;

            intent.putExtra("ReceiverInfo", address);
            intent.putExtra("ActionItem", action);
            WeShopOrderCartView.getActivity(this.listener.view).startActivityForResult(intent, 60234);
            // The loading dialog shown by the click listener is dismissed here on success and in
            // the catch block on failure, so it closes on both paths.
            WeShopOrderCartView.getLoadingDialog(this.listener.view).dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeShopOrderCartView.getLoadingDialog(this.listener.view).dismiss();
        }
    }
}
