/*
 * Holds the load task; when run, it reads the list view's stored result through MListView and
 * shows its status message briefly, so that result must already be set.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.MListView;

/**
 * Shows the result's status message. It is posted only when the load failed.
 */
final class LoadFailureToast implements Runnable {
	private ListViewLoadTask task;

	LoadFailureToast(ListViewLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(this.task.listView), MListView.getResult(this.task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
