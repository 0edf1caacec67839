/*
 * Counts down on the send-code button once per second. onPreExecute disables the button, and each
 * tick shows the remaining seconds where the string has '#'. onPostExecute re-enables the button
 * and restores its get-code label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopLoginView;

/**
 * 进行按钮倒计时的切换任务处理
 */
public final class CountdownTask extends AsyncTask
{
	private WeShopLoginView view;
	
	CountdownTask(WeShopLoginView view)
	{
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Object[] params) 
	{
		return countDown((Integer[]) params);
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		//执行状态结束，恢复按钮点击能力
		WeShopLoginView.getSendCodeButton(view).setEnabled(true);
		WeShopLoginView.getSendCodeButton(view).setText(R.string.loginview_btn_getcode);
	}
	
	@Override
	protected final void onProgressUpdate(Object[] values)
	{
		Integer[] progress = (Integer[]) values;
		WeShopLoginView.getSendCodeButton(view).setText(WeShopLoginView.getActivity(view).getString(R.string.loginview_btn_sendcode).replace("#", String.valueOf(progress[0])));
	}
	
	@Override
	protected final void onPreExecute()
	{
		//执行状态切换，取消按钮点击能力
		WeShopLoginView.getSendCodeButton(view).setEnabled(false);
	}
	
	private Void countDown(Integer... params) 
	{
		// Counting runs from the start value down to 0 inclusive, so a start of 60 publishes 61
		// ticks over about 61 seconds.
		int progress = params[0];
		
		//执行进度反馈
		while (progress >= 0)
		{
			publishProgress(new Integer[] { progress });
			progress--;
			
			try 
			{
				Thread.sleep(1000L);
			}
			catch (InterruptedException e)
			{
				// An interrupt is only printed, and the loop goes on counting.
				e.printStackTrace();
			}
		}
		
		return null;  
	}
}
