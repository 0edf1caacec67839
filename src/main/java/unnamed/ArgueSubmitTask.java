/*
 * Runs on a worker thread to send the argue message for an order and act on the server's reply. It
 * builds the request from the order's action parameters and the URL-encoded text of the message
 * box, then reads the StatusInfo object of the response. On failure it toasts the server's
 * message. On success it sets result code 60235 and closes the activity. Any exception toasts a
 * generic load error instead.
 */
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
			WeShopArgueActivity activity = this.listener.activity;
			String orderParams = WeShopArgueActivity.getOrder(this.listener.activity).actionParam;
			String message = WeShopArgueActivity.getMessageInput(this.listener.activity).getText().toString();
			// URLEncoder.encode without a charset uses the platform default encoding; the common
			// parameters are appended after msg.
			String url = UrlConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderArgue." + UrlConfig.extension + "?" + orderParams + "&msg=" + URLEncoder.encode(message) + UrlConfig.getCommonParams(activity);
			final PageResult status = new PageResult(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
			if (!status.success)
			{
				// this task runs on a worker thread; toasts must be shown on the UI thread
				this.listener.activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						Toast.makeText(listener.activity, status.message, Toast.LENGTH_SHORT).show();
					}
				});
				return;
			}
			// In this task the caller sees 60235 only when the submit succeeded.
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
