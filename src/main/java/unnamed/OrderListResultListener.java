/*
 * Reacts to an activity result on the my-orders view: result code 60235, whatever the request
 * code, clears the loaded orders, resets paging to page 1 and reloads the list on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopMyOrderView;

public final class OrderListResultListener implements ActivityResultListener {

	private WeShopMyOrderView orderView;
	public OrderListResultListener(WeShopMyOrderView paramWeShopMyOrderView) {
		this.orderView = paramWeShopMyOrderView;
	}
	
	public final void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
		if (resultCode == 60235) {
			WeShopMyOrderView.getOrderList(this.orderView).clear();
			WeShopMyOrderView.setPageIndex(this.orderView, 1);
			new Thread(WeShopMyOrderView.getReloadTask(this.orderView)).start();
		}
	}

}
