/*
 * Applies an OrderCountResult to the user info page once the counts arrive. It hides the loading
 * view, then treats five counters the same way: a count above zero makes its badge visible with
 * the number as text, and a count of zero or below hides the badge. It reaches the view through
 * the OrderCountTask that posted it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 更新页面显示所有订单数
 */
final class OrderCountUpdateTask implements Runnable {
	
	/**
	 * OrderCountTask
	 */
	private OrderCountTask task;
	
	/**
	 * OrderCountResult
	 */
	private OrderCountResult result;

	/**
	 * 构建新对象
	 * @param task
	 * @param result
	 */
	OrderCountUpdateTask(OrderCountTask task, OrderCountResult result) {
		this.task = task;
		this.result = result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// The loading view is hidden first, whatever the counts are.
		WeShopUserInfoView.getOrderLoadingView(task.userInfoView).setVisibility(View.GONE);
        if (result.pendingPaymentCount > 0) {
        	WeShopUserInfoView.getPendingPaymentCountView(task.userInfoView).setVisibility(View.VISIBLE);
        	// The count is turned into a string, so 3 becomes "3". setText with a bare int would
        	// be taken as a resource id.
        	WeShopUserInfoView.getPendingPaymentCountView(task.userInfoView).setText(new StringBuilder().append("").append(result.pendingPaymentCount).toString());
        } else {
        	// The badge is hidden explicitly so that a value from an earlier run does not stay
        	// visible.
        	WeShopUserInfoView.getPendingPaymentCountView(task.userInfoView).setVisibility(View.GONE);
        }
        if (result.pendingShipmentCount > 0) {
        	WeShopUserInfoView.getPendingShipmentCountView(task.userInfoView).setVisibility(View.VISIBLE);
        	WeShopUserInfoView.getPendingShipmentCountView(task.userInfoView).setText(new StringBuilder().append("").append(result.pendingShipmentCount).toString());
        } else {
        	WeShopUserInfoView.getPendingShipmentCountView(task.userInfoView).setVisibility(View.GONE);
        }
        if (result.pendingReceiptCount > 0) {
        	WeShopUserInfoView.getPendingReceiptCountView(task.userInfoView).setVisibility(View.VISIBLE);
        	WeShopUserInfoView.getPendingReceiptCountView(task.userInfoView).setText(new StringBuilder().append("").append(result.pendingReceiptCount).toString());
        } else {
        	WeShopUserInfoView.getPendingReceiptCountView(task.userInfoView).setVisibility(View.GONE);
        }
        if (result.pendingReviewCount > 0) {
        	WeShopUserInfoView.getPendingReviewCountView(task.userInfoView).setVisibility(View.VISIBLE);
        	WeShopUserInfoView.getPendingReviewCountView(task.userInfoView).setText(new StringBuilder().append("").append(result.pendingReviewCount).toString());
        } else {
        	WeShopUserInfoView.getPendingReviewCountView(task.userInfoView).setVisibility(View.GONE);
        }
        if (result.refundCount > 0) {
        	WeShopUserInfoView.getRefundCountView(task.userInfoView).setVisibility(View.VISIBLE);
        	WeShopUserInfoView.getRefundCountView(task.userInfoView).setText(new StringBuilder().append("").append(result.refundCount).toString());
        } else {
        	WeShopUserInfoView.getRefundCountView(task.userInfoView).setVisibility(View.GONE);
        }
	}
}
