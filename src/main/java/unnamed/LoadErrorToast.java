/*
 * Posted by ListViewLoadTask after a load exception; it reaches the activity through that task's
 * listView field.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.MListView;

/**
 * Shows the caught exception's message as a toast.
 */
final class LoadErrorToast implements Runnable {
	private ListViewLoadTask task;
	private Exception exception;

	LoadErrorToast(ListViewLoadTask task, Exception e) {
		this.task = task;
		this.exception = e;
	}

	@Override
	public final void run() {
		Toast.makeText(MListView.getActivity(this.task.listView), this.exception.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
