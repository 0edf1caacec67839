package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopLoginView;

final class LoginFailRunnable implements Runnable
{
	private LoginResponse result;
	private PhoneLoginRunnable parent;
	
	LoginFailRunnable(PhoneLoginRunnable parent, LoginResponse result)
	{
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		// Shows the server's message, or the load error when no reply came; the login screen stays open.
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), result == null ? WeShopLoginView.getActivity(parent.parent.view).getString(R.string.load_error) : result.status.message, Toast.LENGTH_SHORT).show();
	}
}
