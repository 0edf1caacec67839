/*
 * Posted to the detail page's UI handler by AddToCartRunnable when the parsed response reports no
 * success, and reaches the activity through the task's listener field.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Shows the server's status message as a toast.
 */
final class AddToCartFailedRunnable implements Runnable {

	private AddToCartRunnable task;
	private CartAddResult result;

	AddToCartFailedRunnable(AddToCartRunnable addtocartrunnable, CartAddResult cartaddresult) {
		super();
		task = addtocartrunnable;
		result = cartaddresult;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), result.status.message, Toast.LENGTH_SHORT).show();
	}
}
