/*
 * Fetches a module page in the background and hands the outcome to the UI. A refused status goes
 * to the result handler, and an exception goes to the error handler as a ModuleLoadErrorDialog.
 */
package unnamed;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleLoadTask implements Runnable
{
	final ModulePageView view;
	
	public ModuleLoadTask(final ModulePageView moduleView)
	{
		view = moduleView;
	}
	
	@Override
	public final void run()
	{
		try
		{
			// The loading flag keeps a second run from starting another fetch while one is in
			// progress.
			if (!ModulePageView.isLoading(view))
			{
				ModulePageView.setLoading(view, true);
				ModulePageView.setPage(view,
				ApiClient.loadModule(ModulePageView.getActivity(view), ModulePageView.getModuleId(view), ModulePageView.getPageIndex(view)));
				if (!ModulePageView.getPage(view).status.success)
				{
					final PageResult result = ModulePageView.getPage(view).status;
					ModulePageView.getResultHandler(view).post(new ModuleLoadRefusedRunnable(this, result));
				} else
				{
					// The flag stays set on success; ModuleContentLoader or ModuleWebViewClient
					// clears it later.
					ModulePageView.showContent(view);
					ModulePageView.getProgressDialog(view).dismiss();
				}
			}
		} catch (final Exception e)
		{
			e.printStackTrace();
			// The flag is reset so that a retry can pass the guard.
			ModulePageView.setLoading(view, false);
			ModulePageView.getProgressDialog(view).dismiss();
			ModulePageView.getErrorHandler(view).post(new ModuleLoadErrorDialog(this, e));
		}
	}
}
