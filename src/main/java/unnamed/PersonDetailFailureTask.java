/*
 * Constructed on the load thread with the failed PageResult. run hands that result and the view's
 * activity to showResult.
 */
package unnamed;

import cn.zhui.client3769971.view.PersonDetailPageView;

/**
 * Posted when the detail load reports no success. Shows that result on the UI handler's thread.
 */
final class PersonDetailFailureTask implements Runnable
{
	private PersonDetailLoadTask task;
	private PageResult result;
	
	PersonDetailFailureTask(final PersonDetailLoadTask loadTask, final PageResult pageResult)
	{
		task = loadTask;
		result = pageResult;
	}
	
	@Override
	public final void run()
	{
		task.view.showResult(PersonDetailPageView.getActivity(task.view), result);
	}
}
