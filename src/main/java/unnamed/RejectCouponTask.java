/*
 * Rejects one coupon by its log id. The URL joins the base URL, the reject path, the id and the
 * common query parameters, and the response's StatusInfo object decides the outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3769971.MyCouponActivity;

public final class RejectCouponTask implements Runnable {
	private MyCouponActivity activity;
	private int logId;

	public RejectCouponTask(MyCouponActivity myCouponActivity, int couponLogId) {
		activity = myCouponActivity;
		logId = couponLogId;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = (new StringBuilder()).append(UrlConfig.getBaseUrl(context, "")).append(
					"/weshop/coupon/WsRejectCoupon.json?logId=")
					.append(logId).append(UrlConfig.getCommonParams(context)).toString();

			PageResult pageResult = new PageResult(HttpClient
					.request(context, url, 0, true, false)
					.optJSONObject(
							"StatusInfo"));

			// Only success sends message 1, which CouponHandler turns into a refresh. A failed
			// status, or an exception that is printed and swallowed, leaves the screen unchanged.
			if (pageResult.success) {
				Message message = new Message();
				message.what = 1;
				MyCouponActivity.getHandler(activity).sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
