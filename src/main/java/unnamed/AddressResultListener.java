/*
 * Reads the result of the receiver screens opened with request code 60234 and copies the chosen
 * receiver into the order cart view. It shows the name and address rows and hides the
 * empty-address row. It stores the receiver id and the receiver on the cart info and marks the
 * cart as having a receiver. When the receiver differs from the one freight was last quoted for,
 * it starts a FreightRunnable on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class AddressResultListener implements ActivityResultListener
{
    final WeShopOrderCartView view;

    public AddressResultListener(WeShopOrderCartView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only result codes 10002 and 10003 are handled; any other code, or another request code,
        // leaves the view unchanged.
        if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
        {
            ReceiverInfo receiverInfo = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
            if (receiverInfo != null)
            {
                WeShopOrderCartView.getReceiverNameView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.view).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getEmptyAddressView(this.view).setVisibility(View.GONE);

                String name = WeShopOrderCartView.getActivity(this.view).getResources().getString(R.string.label_orderreceiver);
                // The mobile number is shown in preference to the phone number; if both are empty,
                // the name row keeps its earlier text.
                if (!receiverInfo.mobileNumber.equals(""))
                    WeShopOrderCartView.getReceiverNameView(this.view).setText(name + " " + receiverInfo.receiverName + "  " + receiverInfo.mobileNumber);
                else if (!receiverInfo.phoneNumber.equals(""))
                    WeShopOrderCartView.getReceiverNameView(this.view).setText(name + " " + receiverInfo.receiverName + "  " + receiverInfo.phoneNumber);

                WeShopOrderCartView.getReceiverAddressView(this.view).setText(receiverInfo.address);

                // The receiver id must be set on the view before the freight thread starts,
                // because FreightRunnable reads it back from the view rather than from the
                // receiver it is given.
                WeShopOrderCartView.setReceiverId(this.view, receiverInfo.id);
                WeShopOrderCartView.getCartInfo(this.view).receiver = receiverInfo;
                WeShopOrderCartView.getCartInfo(this.view).hasReceiver = true;

                // The freight receiver id is recorded before the thread starts, so a second result
                // for the same receiver skips a repeated freight request.
                if (WeShopOrderCartView.getFreightReceiverId(this.view) != receiverInfo.id)
                {
                    WeShopOrderCartView.setFreightReceiverId(this.view, receiverInfo.id);
                    new Thread(new FreightRunnable(this, receiverInfo)).start();
                }
            }
        }
    }
}
