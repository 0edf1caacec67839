/*
 * Fetches logistics for the tapped tab's action param and dismisses the loading dialog. The result
 * is posted to the UI handler for display, while an exception only dismisses the dialog and prints
 * the error.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopLogisticView;

final class LogisticLoadRunnable implements Runnable
{
	final LogisticClickListener parent;
	
	LogisticLoadRunnable(LogisticClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void run()
	{
		try
		{
			LogisticInfo logistic = ApiClient.loadLogistic(WeShopLogisticView.getActivity(parent.view), parent.action.actionParam);
			WeShopLogisticView.getLoadingDialog(parent.view).dismiss();
			
			WeShopLogisticView.getUiHandler(parent.view).post(new LogisticUpdateRunnable(this, logistic));
		}
		catch (Exception e)
		{
			WeShopLogisticView.getLoadingDialog(parent.view).dismiss();
			e.printStackTrace();
		}
	}
}
