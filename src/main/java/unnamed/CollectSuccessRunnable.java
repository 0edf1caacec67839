/*
 * Posted by CollectTask after the server reports success. It shows the done text as a toast,
 * switches the collect label to the collected text and sets collectInfo.collected on the page's
 * detail.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Marks the item collected on the UI thread. The server's cancel action replaces the stored one
 * only when it is not null.
 */
final class CollectSuccessRunnable implements Runnable {

	private CollectTask task;
	private CollectResult result;

	CollectSuccessRunnable(CollectTask loaddetailrunnable, CollectResult collectresult) {
		super();
		task = loaddetailrunnable;
		result = collectresult;
	}

	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.view), WeShopDetailPageView.getActivity(task.view).getResources().getString(R.string.detail_collect_done), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCollectText(task.view).setText(R.string.detail_collected);
		// Runs after the toast and label change, so the stored state and the label are updated in
		// the same UI-thread pass.
		WeShopDetailPageView.getDetail(task.view).collectInfo.collected = true;
		if(result.cancelAction != null)
			WeShopDetailPageView.getDetail(task.view).collectInfo.cancelAction = result.cancelAction;
	}

}
