/*
 * Checks the phone field and, when it has exactly 11 characters, sends the verification code on a
 * new thread. At the same time a 60-second countdown disables the send button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * 发送验证码并进行倒计时的切换
 */
public final class SendCodeClickListener implements View.OnClickListener 
{
	/**
	 * Package-visible because SendCodeRunnable reads the login view through it.
	 */
	final WeShopLoginView view;
	public SendCodeClickListener(WeShopLoginView view) { this.view = view; }
	
	@Override
	public final void onClick(View v)
	{
		// Empty input and a wrong length get separate messages. Only the length is checked, not
		// whether the characters are digits.
		if (WeShopLoginView.getPhoneInput(view).getText().length() == 0)
		{
			Toast.makeText(WeShopLoginView.getActivity(view), R.string.error_info_input_phone, Toast.LENGTH_LONG).show();
		}
		else if (WeShopLoginView.getPhoneInput(view).getText().length() != 11)
		{
			Toast.makeText(WeShopLoginView.getActivity(view), R.string.error_info_phone_format, Toast.LENGTH_LONG).show();
		}
		else
		{
			//发送验证码
			new Thread(new SendCodeRunnable(this)).start();
			//执行倒计时切换
			new CountdownTask(view).execute(new Integer[] { 60 });
		}
	}
}
