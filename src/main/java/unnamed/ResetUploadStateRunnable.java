/*
 * Posted to the UI handler when an image upload throws; it sets that picture's progress back to 0,
 * shows its remove button again and redraws the grid.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopEvaluationView;

final class ResetUploadStateRunnable implements Runnable {

	private UploadImageTask task;

	ResetUploadStateRunnable(UploadImageTask uploadimagetask) {
		super();
		task = uploadimagetask;
	}

	public final void run() {
		WeShopEvaluationView.getPicAdapter(task.view).getItemAt(task.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(task.view).getItemAt(task.position).showRemove = 1;
		WeShopEvaluationView.getPicAdapter(task.view).notifyDataSetChanged();
	}

}
