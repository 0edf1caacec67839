package unnamed;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Runs on the view's handler to show the server's failure message from a rejected order
 * submission.
 */
final class OrderSubmitErrorRunnable implements Runnable {

	private OrderSubmitTask task;
	private OrderSubmitResult result;

	OrderSubmitErrorRunnable(OrderSubmitTask paramOrderSubmitTask, OrderSubmitResult paramOrderSubmitResult) {
		this.task = paramOrderSubmitTask;
		this.result = paramOrderSubmitResult;
	}

	public final void run() {
		WeShopOrderSubmitView.showMessage(this.task.owner.orderView, WeShopOrderSubmitView.getActivity(this.task.owner.orderView), this.result.status.message);
	}
	
}
