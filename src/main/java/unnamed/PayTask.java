/*
 * Requests payment data from the server in the background, stores the reply on the payment list
 * screen, and on the UI thread either reports a failure or starts the payment. For pay type 1, it
 * hands the order info and the screen's pay handler to the payment processor; when that call
 * returns true, it swaps the progress dialog for a new loading one. For pay type 2, it closes the
 * dialog, starts the payment through the status checker and asks whether to continue when that
 * returns nonzero. Other pay types do nothing after the request.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3769971.PaylistActivity;
import cn.zhui.client3769971.R;

public final class PayTask extends AsyncTask<Object, Object, Boolean> {

	final PaylistActivity activity;
	
	/**
	 * 支付信息。
	 * */
	private ActionItem payInfo;
	
	/**
	 * 当前的Context对象。
	 * */
	private Context context;
	
	/**
	 * 支付类型。
	 * */
	private int payType;
	
	@Override
	protected final Boolean doInBackground(Object... params) {
		return requestPay();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		Boolean state = result;
		// A failed request closes the host's progress dialog and shows the server's message.
		if (!state) {
			activity.dismissProgressDialog();
			// When no reply has been stored, the load error text is shown instead of a server
			// message.
			ActionHelper.showError(activity, PaylistActivity.getPayResponse(activity) != null ? PaylistActivity.getPayResponse(activity).status.message : activity.getString(R.string.load_error), null);
		} else {
			try {
				switch (payType) {
				case 1:
					PayProcessor payProcessor = new PayProcessor();
					if (payProcessor.pay(PaylistActivity.getPayResponse(activity).orderInfo, 
							PaylistActivity.getPayHandler(activity), 
							1, 
							activity)) {
						activity.dismissProgressDialog();
						PaylistActivity.setProgressDialog(activity, 
								ApiClient.showProgress(activity, null, 
										activity.getString(R.string.loading), 
										false));
					}
					break;
				case 2:
					activity.dismissProgressDialog();
					int queryResult = PayStatusChecker.startPay(
							activity, 
							null, 
							null, 
							PaylistActivity.getPayResponse(activity).orderInfo, 
							"00");
					if (queryResult != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.ic_launcher_alipay)
						       .setTitle(R.string.buy_failure)
						       .setMessage(R.string.alpay_pay_confirmation)
						       .setPositiveButton(R.string.btn_continue, new PayContinueListener(this))
						       .setNegativeButton(R.string.btn_cancel, new PayCancelListener(this));
						builder.create().show();	
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// Any exception while starting the payment only shows a toast; the progress dialog
				// is left as it is.
				Toast.makeText(activity, 
    					R.string.error_in_handling_pay_status, 
    					Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(state);
	}
	
	public PayTask(PaylistActivity parent, ActionItem payConfig, Context context, int payType) {
		activity = parent;
		payInfo = payConfig;
		this.context = context;
		this.payType = payType;
	}
	
	/**
	 * 请求支付。
	 * 
	 * @return 是否请求成功。
	 * */
	private Boolean requestPay() {
		// Starts true and turns false on an unsuccessful status or any exception, so
		// doInBackground's result drives onPostExecute.
		boolean result = true;
		try {
			String url = UrlConfig.getBaseUrl(context, payInfo.serverType) + "/pay/PayGet." + UrlConfig.extension + 
					"?" + "ActionID=" + payInfo.actionId + "&" + 
					"SourceID=" + payInfo.sourceId + "&" + 
					"ZID=" + payInfo.zid + payInfo.zidSuffix + "&" + 
					"PayType=" + payType + "&" + 
					"UIControl=" + payInfo.uiControl + 
					UrlConfig.getCommonParams(context);

			// A negative cacheTime passes false as the fourth argument while still passing the
			// cache time itself.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url, payInfo.cacheTime, 
					payInfo.cacheTime >= 0, false)));
			if (!PaylistActivity.getPayResponse(activity).status.success) {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
}
