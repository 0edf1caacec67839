/*
 * Requests a verification code for the typed phone number by building the send-code URL and
 * reading the StatusInfo object of the reply. A failed status, or an exception with a null result,
 * is handed to SendCodeResultRunnable on the UI handler.
 */
package unnamed;

import android.net.Uri;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * 发送验证码的子线程触发器
 */
final class SendCodeRunnable implements Runnable
{
	final SendCodeClickListener parent;
	
	SendCodeRunnable(SendCodeClickListener parent) 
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
			// The URL is the base URL, the fixed send-code path, the configured extension, the
			// encoded phone and the common params. Uri.encode escapes characters such as '+' in
			// the number.
			String url = UrlConfig.getBaseUrl(context, "") + "/weshop/login/WsUserLoginSendPhoneCode." + UrlConfig.extension + "?" + "phone=" + Uri.encode(phone) + UrlConfig.getCommonParams(context);
			
			PageResult result = new PageResult(HttpClient.request(context, url, 0, true, false).optJSONObject("StatusInfo"));
			// Only a failure posts a message; success is silent.
			if (!result.success)
			{
				WeShopLoginView.getUiHandler(parent.view).post(new SendCodeResultRunnable(this, result));
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// Null makes the result runnable show the generic load error.
			WeShopLoginView.getUiHandler(parent.view).post(new SendCodeResultRunnable(this, null));
		}
	}
}
