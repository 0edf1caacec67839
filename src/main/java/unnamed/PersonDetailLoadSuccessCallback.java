package unnamed;

import cn.zhui.client3769971.view.PersonDetailPageView;

/**
 * Posted when the detail load reports no success. Shows that result on the UI handler's thread.
 */
final class PersonDetailLoadSuccessCallback implements Runnable
{
	private PersonDetailLoadTask task;
	private PageResult result;
	
	PersonDetailLoadSuccessCallback(final PersonDetailLoadTask loadTask, final PageResult pageResult)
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
