/*
 * Runs off the UI thread to send the seller, the dialog's pending quantity, the receiver and the
 * SKU to ApiClient.applyCoupon, then posts the reply to the view's handler as an
 * ApplyCouponResultRunnable.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class ApplyCouponTask implements Runnable {

	final ApplyCouponClickListener parent;
	ApplyCouponTask(ApplyCouponClickListener paramApplyCouponClickListener) {
		this.parent = paramApplyCouponClickListener;
	}

	public final void run() {
		try {
			ApplyCouponResult couponResult = ApiClient.applyCoupon(WeShopOrderSubmitView.getActivity(this.parent.parent.orderView), 
					WeShopOrderSubmitView.getSelectedItem(this.parent.parent.orderView).sellerId, 
					WeShopOrderSubmitView.getQuantity(this.parent.parent.orderView), 
					WeShopOrderSubmitView.getReceiverId(this.parent.parent.orderView), 
					WeShopOrderSubmitView.getSelectedItem(this.parent.parent.orderView).skuId);
		   WeShopOrderSubmitView.getHandler(this.parent.parent.orderView).post(new ApplyCouponResultRunnable(this, couponResult));
		} catch (Exception e) {
			// Any failure is only logged, so the new quantity is neither priced nor committed to
			// the item.
			e.printStackTrace();
		}

	}
}
