package unnamed;

import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * Shows the server's failure message on the UI thread.
 */
final class SendCodeResultRunnable implements Runnable
{
	private PageResult result;
	private SendCodeRunnable parent;
	
	SendCodeResultRunnable(SendCodeRunnable parent, PageResult result)
	{
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		WeShopLoginView.showMessage(parent.parent.view, WeShopLoginView.getActivity(parent.parent.view), result.message);
	}
}
