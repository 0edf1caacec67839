/*
 * Shows the error from a failed person detail load once posted to the view's UI handler. It offers
 * retry and OK buttons, whose listeners reach the page through the task field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable
{
	final PersonDetailLoadTask task;
	private Exception error;
	
	PersonDetailErrorDialog(final PersonDetailLoadTask loadTask, final Exception exception)
	{
		task = loadTask;
		error = exception;
	}
	
	@Override
	public final void run()
	{
		// Any exception raised while building or showing the dialog is printed and dropped, so it
		// never reaches the posting handler.
		try
		{
			new AlertDialog.Builder(PersonDetailPageView.getActivity(task.view))
        	.setIcon(R.drawable.icon)
        	.setTitle(R.string.appname)
        	.setMessage(error.getMessage())
        	.setPositiveButton(R.string.retry, new PersonDetailErrorRetryListener(this))
        	.setNegativeButton(R.string.ok, new PersonDetailErrorCancelListener(this))
        	.show();
		} catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
