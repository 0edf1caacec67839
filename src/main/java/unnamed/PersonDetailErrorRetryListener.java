/*
 * Retry button of the person detail error dialog: it reruns the page's load task on a new thread
 * and then shows the progress dialog, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener
{
	private PersonDetailErrorDialog parent;
	
	PersonDetailErrorRetryListener(final PersonDetailErrorDialog dialog)
	{
		parent = dialog;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton)
	{
		new Thread(PersonDetailPageView.getLoadTask(parent.task.view)).start();
		PersonDetailPageView.getProgressDialog(parent.task.view).show();
	}
}
