/*
 * Retry button of the module load error dialog: it shows the progress dialog again and reruns the
 * view's load task on a new thread. ModuleLoadTask passes its loading guard because its error path
 * reset the flag.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.ModulePageView;

final class ModuleErrorRetryListener implements DialogInterface.OnClickListener
{
	private ModuleLoadErrorDialog parent;
	
	ModuleErrorRetryListener(final ModuleLoadErrorDialog activity)
	{
		parent = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton)
	{
		ModulePageView.getProgressDialog(parent.loadTask.view).show();
		new Thread(ModulePageView.getLoadTask(parent.loadTask.view)).start();
	}
}
