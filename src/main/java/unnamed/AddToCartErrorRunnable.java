/*
 * Runs on the UI thread after an add-to-cart request throws, and shows the exception's message in
 * a short toast, falling back to its toString() when the message is null.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable {

	private AddToCartRunnable task;
	private Exception error;

	AddToCartErrorRunnable(AddToCartRunnable addtocartrunnable, Exception exception) {
		super();
		task = addtocartrunnable;
		error = exception;
	}

	public final void run() {
		String message = error.getMessage();
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), message != null ? message : error.toString(), Toast.LENGTH_SHORT).show();
	}

}
