/*
 * Pairs a module load task with the page result it failed with; when run, it passes that result
 * and the view's activity to the task's view for display.
 */
package unnamed;

import cn.zhui.client3769971.view.ModulePageView;

/**
 * Posted when the loaded page reports no success. Shows that result on the handler's thread.
 */
final class ModuleLoadRefusedRunnable implements Runnable
{
	private ModuleLoadTask loadTask;
	private PageResult result;
	
	ModuleLoadRefusedRunnable(final ModuleLoadTask task, final PageResult pageResult)
	{
		loadTask = task;
		result = pageResult;
	}
	
	@Override
	public final void run()
	{
		loadTask.view.showResult(ModulePageView.getActivity(loadTask.view), result);
	}
}
