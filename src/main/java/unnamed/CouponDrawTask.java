package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.zhui.client3769971.MyCouponActivity;

/**
 * Redeems a coupon code off the UI thread and posts success or failure to the activity's handler.
 */
public final class CouponDrawTask implements Runnable {

	/**
	 * 主窗体对象。
	 * */
	final MyCouponActivity activity;
	
	/**
	 * 兑换码。
	 * */
	private String code;
	
	public CouponDrawTask(MyCouponActivity parent, String couponCode) {
		activity = parent;
		code = couponCode;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			// the code is user input, so it is encoded before going into the query string
			String url = UrlConfig.getBaseUrl(context, "") + 
					"/weshop/coupon/WsDrawCoupon.json?" + 
					"key=" + (code != null ? URLEncoder.encode(code, "UTF-8") : code) + 
					UrlConfig.getCommonParams(context);
			// The response status decides whether the success or the failure runnable is posted.
			CouponDrawResponse result = new CouponDrawResponse(HttpClient.request(context, url, 0, true, false));
			if (result.status.success) {
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessRunnable(this, result));
			} else {
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailureRunnable(this, result));
			}
		} catch (Exception e) {
			// A failed request or reply closes the dialog and tells the user, as a refusal does.
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new CouponDrawFailureRunnable(this, null));
		}
	}

}
