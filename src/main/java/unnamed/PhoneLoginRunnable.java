/*
 * Runs the phone-code login off the UI thread. It reads both fields and calls the login URL; on
 * success it stores the session in memory and in the "login" preferences before posting
 * LoginSuccessRunnable. A refusal or a thrown error posts LoginFailRunnable.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.view.WeShopLoginView;

final class PhoneLoginRunnable implements Runnable
{
	final PhoneLoginClickListener parent;
	
	PhoneLoginRunnable(PhoneLoginClickListener parent) 
	{ 
		this.parent = parent; 
	}

	@Override
	public final void run() 
	{
		try 
		{
			BaseActivity context = WeShopLoginView.getActivity(parent.view);
			String phone = WeShopLoginView.getPhoneInput(parent.view).getText().toString(); 
			String code = WeShopLoginView.getCodeInput(parent.view).getText().toString();
			// Phone and code are URI-encoded so characters such as '&' or '+' in them cannot split
			// or change the query. The common parameters are appended last.
			String url = UrlConfig.getBaseUrl(context, "") + "/weshop/login/WsUserLoginByPhone." + UrlConfig.extension + "?" + "phone=" + Uri.encode(phone) + "&" + "code=" + Uri.encode(code) + UrlConfig.getCommonParams(context);
			
			LoginResponse result = new LoginResponse(HttpClient.request(context, url, 0, true, false));
			// currentUser is set here before the success runnable is posted, so it is in place
			// when the activity finishes.
			if (result.status.success)
			{
				//保存用户登录
				MyApplication.currentUser = result.user;
				UrlConfig.loginString = result.user.loginStr;
				// commit writes before returning, so the saved login is on disk before the UI is
				// told.
				context.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("loginstr", result.user.loginStr).putString("username", result.user.username).commit();
				WeShopLoginView.getUiHandler(parent.view).post(new LoginSuccessRunnable(this, result));
			}
			else
			{
				WeShopLoginView.getUiHandler(parent.view).post(new LoginFailRunnable(this, result));
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// A null result tells LoginFailRunnable that no reply was parsed, unlike a refusal,
			// which passes the reply.
			WeShopLoginView.getUiHandler(parent.view).post(new LoginFailRunnable(this, null));
		}
	}
}
