/*
 * Takes the receiver chosen or added in the activity opened for request 60234 and shows it on the
 * order view. Result codes 10002 and 10003 both carry a ReceiverInfo extra. The view's receiver
 * fields are revealed and filled, the add-receiver prompt is hidden, and the order data records
 * the receiver. Pricing is refreshed only when the city differs from the stored region.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class ReceiverInfoResultListener implements ActivityResultListener {
    final WeShopOrderSubmitView orderView;

    public ReceiverInfoResultListener(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
        this.orderView = paramWeShopOrderSubmitView;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
        // For these result codes paramIntent must be non-null, since its extra is read directly.
        if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003))) {
            ReceiverInfo receiverInfo = (ReceiverInfo)paramIntent.getSerializableExtra("ReceiverInfo");
            // A null extra leaves the view unchanged.
            if (receiverInfo != null) {
            	WeShopOrderSubmitView.getReceiverLayout(this.orderView).setVisibility(View.VISIBLE);
            	WeShopOrderSubmitView.getReceiverNameView(this.orderView).setVisibility(View.VISIBLE);
            	WeShopOrderSubmitView.getReceiverPhoneView(this.orderView).setVisibility(View.VISIBLE);
            	WeShopOrderSubmitView.getReceiverAddressView(this.orderView).setVisibility(View.VISIBLE);
            	WeShopOrderSubmitView.getAddReceiverView(this.orderView).setVisibility(View.GONE);
                WeShopOrderSubmitView.getReceiverNameView(this.orderView).setText(receiverInfo.receiverName);
                WeShopOrderSubmitView.getReceiverPhoneView(this.orderView).setText(receiverInfo.mobileNumber);
                WeShopOrderSubmitView.getReceiverAddressView(this.orderView).setText(receiverInfo.address);
                WeShopOrderSubmitView.setReceiverId(this.orderView, receiverInfo.id);
                WeShopOrderSubmitView.getOrderData(this.orderView).receiver = receiverInfo;
                WeShopOrderSubmitView.getOrderData(this.orderView).hasAddress = true;
                // The region id is updated before the thread starts. For example, moving from city
                // 10 to city 20 sets region 20 and re-prices once, while picking another address
                // in city 20 does not re-price.
                if(WeShopOrderSubmitView.getRegionId(this.orderView)!= receiverInfo.cityId){                	
                	WeShopOrderSubmitView.setRegionId(this.orderView, receiverInfo.cityId);
                	new Thread(new ReceiverChangeTask(this)).start();
                }
            }
        }
    }
    
}
