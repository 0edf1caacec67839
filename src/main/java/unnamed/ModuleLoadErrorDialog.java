/*
 * Shows the error from a failed module load once posted to the view's error handler, with retry
 * and exit buttons. The loadTask field is package-visible so both button listeners can reach the
 * page view through it.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ModulePageView;

final class ModuleLoadErrorDialog implements Runnable
{
	final ModuleLoadTask loadTask;
	private Exception error;
	
	ModuleLoadErrorDialog(final ModuleLoadTask task, final Exception exception)
	{
		loadTask = task;
		error = exception;
	}
	
	@Override
	public final void run()
	{
		new AlertDialog.Builder(ModulePageView.getActivity(loadTask.view))
       	.setIcon(R.drawable.icon)
       	.setTitle(R.string.appname)
       	.setMessage(error.getMessage())
       	.setPositiveButton(R.string.retry, new ModuleErrorRetryListener(this))
       	.setNegativeButton(R.string.exit, new ModuleErrorCancelListener(this))
       	.show();
	}
}
