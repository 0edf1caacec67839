/*
 * Runs on the UI thread once the server has confirmed an uncollect. It shows a toast, resets the
 * button text to "collect" and marks the detail as not collected.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Restores the uncollected state on the UI thread. A new collect action is stored only when the
 * result carries one; otherwise the old one stays.
 */
final class UncollectSuccessRunnable implements Runnable {

	private UncollectTask holder;
	private CollectResult result;

	UncollectSuccessRunnable(UncollectTask imageloadtask2, CollectResult collectresult) {
		super();
		holder = imageloadtask2;
		result = collectresult;
	}

	public final void run() {
		// The toast's text comes from the detail view's activity resources, and the view's own
		// context shows it.
		Toast.makeText(holder.view.getContext(), WeShopDetailPageView.getActivity(holder.view).getResources().getString(R.string.detail_uncollect_done), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCollectText(holder.view).setText(R.string.detail_collect);
		// Kept in step with the button, so that the next tap is seen as a collect.
		WeShopDetailPageView.getDetail(holder.view).collectInfo.collected = false;
		if(result.collectAction != null)
			WeShopDetailPageView.getDetail(holder.view).collectInfo.collectAction = result.collectAction;
	}
}
