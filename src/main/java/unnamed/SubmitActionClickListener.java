package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Despite its name, this click only opens the coupon selection dialog of the order view.
 */
public final class SubmitActionClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView orderView;

	public SubmitActionClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
		this.orderView = paramWeShopOrderSubmitView;
	}

	public final void onClick(View paramView) {
		WeShopOrderSubmitView.showCouponDialog(this.orderView);
	}
}
