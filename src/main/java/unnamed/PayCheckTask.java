/*
 * Runs on a worker thread to ask the server whether an order was paid. It builds a request from
 * the activity's TID and TIDs values and parses the response into a PayCheckResult. It posts
 * PayCheckSuccessRunnable to the activity's handler only when both the status succeeded and paid
 * is true. Any other outcome, including an exception, posts PayCheckFailRunnable. Posting through
 * the handler moves the dialog and activity work onto the handler's thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.WeShopPayActivity;

final class PayCheckTask
	implements Runnable
{
	final PayCheckDialogClickListener listener;
	final DialogInterface dialog;

	PayCheckTask(PayCheckDialogClickListener paramPayCheckDialogClickListener, DialogInterface paramDialogInterface)
	{
		this.listener = paramPayCheckDialogClickListener;
		this.dialog = paramDialogInterface;
	}

	public final void run()
	{
		try
		{
			WeShopPayActivity localWeShopPayActivity = this.listener.activity;
			long l = WeShopPayActivity.getTid(this.listener.activity);
			String str1 = WeShopPayActivity.getTids(this.listener.activity);
			// TIDs is appended exactly as getTids returns it, with no URL encoding.
			String str2 = UrlConfig.getBaseUrl(localWeShopPayActivity, "") + "/weshop/order/WsOrderPayCheck." + UrlConfig.extension + "?TID=" + l + "&TIDs=" + str1 + UrlConfig.getCommonParams(localWeShopPayActivity);
			PayCheckResult localPayCheckResult = new PayCheckResult(HttpClient.request(localWeShopPayActivity, str2, 0, true, false));
			if ((localPayCheckResult.status.success) && (localPayCheckResult.paid))
			{
				WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckSuccessRunnable(this));
				return;
			}
			WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailRunnable(this));
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
			WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailRunnable(this));
		}
	}
}
