/*
 * Forwards a tap on the order's coupon row to the static WeShopOrderSubmitView.showCouponDialog,
 * passing the order view given at construction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Opens the coupon selection dialog of the order view.
 */
public final class CouponRowClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView orderView;

	public CouponRowClickListener(WeShopOrderSubmitView orderView) {
		this.orderView = orderView;
	}

	public final void onClick(View paramView) {
		WeShopOrderSubmitView.showCouponDialog(this.orderView);
	}
}
