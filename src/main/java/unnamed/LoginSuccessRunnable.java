/*
 * After a successful login, shows the server's status message in a short toast and then finishes
 * the login activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable
{
	private LoginResponse result;
	private PhoneLoginRunnable parent;
	
	LoginSuccessRunnable(PhoneLoginRunnable parent, LoginResponse result)
	{
		this.parent = parent;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		// Reads result.status directly, so a reply is expected here; the failure path is the one
		// that handles null.
		Toast.makeText(WeShopLoginView.getActivity(parent.parent.view), result.status.message, Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(parent.parent.view).finish();
	}
}
