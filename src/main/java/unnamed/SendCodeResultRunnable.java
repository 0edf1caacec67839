package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * Shows the server's failure message, or the load error when no reply came, on the UI thread.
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
		WeShopLoginView.showMessage(parent.parent.view, WeShopLoginView.getActivity(parent.parent.view), result == null ? WeShopLoginView.getActivity(parent.parent.view).getString(R.string.load_error) : result.message);
	}
}
