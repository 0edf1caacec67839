package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Runs on the view's handler to show the server's failure message from a rejected order
 * submission, or the load error when no reply came.
 */
final class OrderSubmitErrorRunnable implements Runnable {

	private OrderSubmitTask task;
	private OrderSubmitResult result;

	OrderSubmitErrorRunnable(OrderSubmitTask paramOrderSubmitTask, OrderSubmitResult paramOrderSubmitResult) {
		this.task = paramOrderSubmitTask;
		this.result = paramOrderSubmitResult;
	}

	public final void run() {
		WeShopOrderSubmitView.showMessage(this.task.owner.orderView, WeShopOrderSubmitView.getActivity(this.task.owner.orderView),
				this.result == null ? WeShopOrderSubmitView.getActivity(this.task.owner.orderView).getString(R.string.load_error) : this.result.status.message);
	}
	
}
