/*
 * Applies a coupon re-pricing reply on the UI thread, posted through the view's handler by
 * ApplyCouponTask. On success it stores the reply and takes the discount and shipping fee from it,
 * using zero when a value is absent. If the dirty flag is still on, it then clears the flag,
 * recomputes and shows the total, and commits the chosen quantity to the selected item. On failure
 * it shows the server's message.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class ApplyCouponResultRunnable implements Runnable {

	private ApplyCouponTask couponTask;
	private ApplyCouponResult result;

	ApplyCouponResultRunnable(ApplyCouponTask paramApplyCouponTask, ApplyCouponResult paramApplyCouponResult) {
		this.couponTask = paramApplyCouponTask;
		this.result = paramApplyCouponResult;
	}

	public final void run() {
		if (this.result.status.success) {
			WeShopOrderSubmitView view = this.couponTask.parent.parent.orderView;
			ApplyCouponResult res = this.result;
			WeShopOrderSubmitView.setCouponResult(view, res);
			// A discount counts only when count is above zero and its text is non-empty; that text
			// must parse as a double or parseDouble throws here.
			if(res.couponInfo.count > 0 && res.couponInfo.discount!=null && res.couponInfo.discount.text !=null && !res.couponInfo.discount.text.equals("")){
			   WeShopOrderSubmitView.setDiscount(view,Double.parseDouble(res.couponInfo.discount.text));	
			}
			else{
				WeShopOrderSubmitView.setDiscount(view, 0.0D);			
			}
			// The shipping fee falls back to 0 when the shipping info, its fee or the fee text is
			// missing or empty.
			if(res.shippingInfo!=null &&res.shippingInfo.fee!=null && !res.shippingInfo.fee.text.equals("")){
			   WeShopOrderSubmitView.setShippingFee(view,Double.parseDouble(res.shippingInfo.fee.text));
			}
			else{
				WeShopOrderSubmitView.setShippingFee(view, 0.0D);				
			}
			if (WeShopOrderSubmitView.isCouponDirty(this.couponTask.parent.parent.orderView)) {
				WeShopOrderSubmitView.setCouponDirty(this.couponTask.parent.parent.orderView, false);
				// The total is unit price times quantity, minus discount, plus shipping; for
				// example price 10.00, quantity 3, discount 5 and fee 2 give 27.00, shown as
				// "27.00" after the prefix.
				WeShopOrderSubmitView.setTotalAmount(this.couponTask.parent.parent.orderView,Double.parseDouble(WeShopOrderSubmitView.getSelectedItem(this.couponTask.parent.parent.orderView).price.text)*WeShopOrderSubmitView.getQuantity(couponTask.parent.parent.orderView)-WeShopOrderSubmitView.getDiscount(this.couponTask.parent.parent.orderView)+WeShopOrderSubmitView.getShippingFee(couponTask.parent.parent.orderView));
					WeShopOrderSubmitView.getTotalView(this.couponTask.parent.parent.orderView).setText(WeShopOrderSubmitView.getTotalPrefix(this.couponTask.parent.parent.orderView)+String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalAmount(this.couponTask.parent.parent.orderView))));
				 // Only here does the dialog's pending quantity reach the selected item, which
				 // order submission later reads.
				 WeShopOrderSubmitView.getSelectedItem(this.couponTask.parent.parent.orderView).quantity=WeShopOrderSubmitView.getQuantity(this.couponTask.parent.parent.orderView);
				 WeShopOrderSubmitView.getQuantityView(this.couponTask.parent.parent.orderView).setText(WeShopOrderSubmitView.getQuantity(this.couponTask.parent.parent.orderView)+"");
			}
	    } 
	    
	    else {
			WeShopOrderSubmitView.showMessage(this.couponTask.parent.parent.orderView,
					WeShopOrderSubmitView.getActivity(this.couponTask.parent.parent.orderView),this.result.status.message);
	    }

	}
}
