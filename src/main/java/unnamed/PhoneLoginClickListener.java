/*
 * Button handler for phone-and-code login. It closes the soft keyboard tied to the code field,
 * then hands the work to PhoneLoginRunnable on a new thread so the click returns at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * 手机号验证码登录
 */
public final class PhoneLoginClickListener implements View.OnClickListener 
{
	final WeShopLoginView view;
	public PhoneLoginClickListener(WeShopLoginView view) { this.view = view; }

	@Override
	public final void onClick(View v) 
	{
		// The keyboard is hidden first; the login request then runs on a new thread.
		WeShopLoginView.getInputMethodManager(view).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(view).getWindowToken(), 0);  
		
		//开启登录处理
		new Thread(new PhoneLoginRunnable(this)).start();
	}
}
