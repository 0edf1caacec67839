/*
 * Re-prices the order on a worker thread after the receiver's city changes. It sends the seller,
 * the selected item's committed quantity, the receiver and the SKU to ApiClient.applyCoupon, then
 * posts the reply as an OrderSubmitRefreshTask on the view's handler.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class ReceiverChangeTask implements Runnable {

	final ReceiverInfoResultListener owner;

	ReceiverChangeTask(ReceiverInfoResultListener paramReceiverInfoResultListener) {
		this.owner = paramReceiverInfoResultListener;
	}

	public final void run() {
		try {
			ApplyCouponResult couponResult = ApiClient.applyCoupon(WeShopOrderSubmitView.getActivity(owner.orderView), 
					WeShopOrderSubmitView.getSelectedItem(owner.orderView).sellerId, 
					WeShopOrderSubmitView.getSelectedItem(owner.orderView).quantity, 
					WeShopOrderSubmitView.getReceiverId(owner.orderView), 
					WeShopOrderSubmitView.getSelectedItem(owner.orderView).skuId);
		   WeShopOrderSubmitView.getHandler(owner.orderView).post(new OrderSubmitRefreshTask(this, couponResult));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
