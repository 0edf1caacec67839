/*
 * Runs on the UI thread after a content load fails and shows the exception's message in a dialog.
 * Retry shows the view's progress dialog again and restarts its loadContent on a new thread; the
 * other button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ContentShowView;

/** Shows why the content could not be fetched, with a retry and a close. */
public final class ContentLoadErrorRunnable implements Runnable {
	private ContentLoadTask task;
	private Exception error;

	public ContentLoadErrorRunnable(ContentLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		final ContentShowView view = task.contentShowView;
		new AlertDialog.Builder(view.context).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(error.getMessage())
				.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The progress dialog comes back before the new thread starts, so the wait
						// is visible while the load runs again.
						view.progressDialog.show();
						new Thread(view.loadContent).start();
					}
				}).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						view.context.finish();
					}
				}).show();
	}
}
