package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask
	implements Runnable
{
	private ArgueSubmitClickListener listener;

	ArgueSubmitTask(ArgueSubmitClickListener paramArgueSubmitClickListener)
	{
		this.listener = paramArgueSubmitClickListener;
	}

	public final void run()
	{
		try
		{
			WeShopArgueActivity localWeShopArgueActivity = this.listener.activity;
			String str1 = WeShopArgueActivity.getOrder(this.listener.activity).actionParam;
			String str2 = WeShopArgueActivity.getMessageInput(this.listener.activity).getText().toString();
			String str3 = UrlConfig.getBaseUrl(localWeShopArgueActivity, "") + "/weshop/order/WsOrderArgue." + UrlConfig.extension + "?" + str1 + "&msg=" + URLEncoder.encode(str2) + UrlConfig.getCommonParams(localWeShopArgueActivity);
			final PageResult localStatusInfo = new PageResult(HttpClient.request(localWeShopArgueActivity, str3, 0, true, false).optJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
			if (!localStatusInfo.success)
			{
				// this task runs on a worker thread; toasts must be shown on the UI thread
				this.listener.activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						Toast.makeText(listener.activity, localStatusInfo.message, Toast.LENGTH_SHORT).show();
					}
				});
				return;
			}
			this.listener.activity.setResult(60235);
			this.listener.activity.finish();
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
			this.listener.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					Toast.makeText(listener.activity, R.string.load_error, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
