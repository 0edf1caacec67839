/*
 * Passes an OrderInfo straight to the wrapped order view's showOrder.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopMyOrderView;

public class OrderViewBinder {

	public final WeShopMyOrderView orderView;

	public OrderViewBinder(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}
	
	public void showOrder(OrderInfo order) {
		orderView.showOrder(order);
	}
	
}
