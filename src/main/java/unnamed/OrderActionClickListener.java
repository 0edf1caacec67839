/*
 * Click handler that asks the order submit view to show its order dialog; it holds nothing but the
 * view it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class OrderActionClickListener implements View.OnClickListener {
	private WeShopOrderSubmitView orderView;
	public OrderActionClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
		this.orderView = paramWeShopOrderSubmitView;
	}

	public final void onClick(View paramView) {
		WeShopOrderSubmitView.showOrderDialog(this.orderView);
	}
}
