/*
 * Sends the uncollect request for the detail page's item. When the server reports success, it
 * posts UncollectSuccessRunnable to the view's UI handler.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class UncollectTask implements Runnable {
	final WeShopDetailPageView view;

	public UncollectTask(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Runs the remote call off the UI thread. A false status posts nothing, and exceptions are
		// only printed, so the user sees no failure.
		try {

			// a remote service call
			CollectResult r = ApiClient.uncollect(this.view.getContext(),
					WeShopDetailPageView.getDetail(this.view).collectInfo.itemId);

			// let's view the status info
			if (r.status.success == true) {
				// The success runnable reaches the view through this task, and the reply may carry
				// a new collect action.
				WeShopDetailPageView.getUiHandler(this.view).post(new UncollectSuccessRunnable(UncollectTask.this, r));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
