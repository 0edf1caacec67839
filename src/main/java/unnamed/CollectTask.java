/*
 * Sends the collect request with the parameters of the detail's collect action. On success it
 * hands the reply to CollectSuccessRunnable on the page's UI handler.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Runs the collect request off the UI thread. Only a success is posted back; failures and
 * exceptions leave the UI unchanged.
 */
public final class CollectTask implements Runnable {

	final WeShopDetailPageView view;

	public CollectTask(WeShopDetailPageView weshopdetailpageview) {
		super();
		view = weshopdetailpageview;
	}

	public final void run() {
		try {
			// A null collectInfo or collectAction throws here; the catch prints it and nothing is
			// posted.
			CollectResult result = ShopApi.collect(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getDetail(view).collectInfo.collectAction.actionParam);
			if(result.status.success)
				WeShopDetailPageView.getUiHandler(view).post(new CollectSuccessRunnable(this, result));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
