/*
 * Fetches the user's whole coupon list on a background thread and stores it on the activity as the
 * filtered coupons. It then posts a runnable to the activity's handler that shows either the list
 * or the empty view.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponLoadTask implements Runnable {

	/**
	 * 主窗体对象。
	 * */
	final MyCouponActivity activity;
	
	public CouponLoadTask(MyCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			String url = UrlConfig.getBaseUrl(context, "") + 
					"/weshop/coupon/wsusercouponlist.json?ft=-2" + 
					UrlConfig.getCommonParams(context);
			CouponListResponse result = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			// A reply that is not a success posts nothing, so the screen stays as it was;
			// exceptions are only printed.
			if (result.status.success) {
				MyCouponActivity.setFilteredCoupons(activity, result.coupons);
				if (MyCouponActivity.getFilteredCoupons(activity) != null && MyCouponActivity.getFilteredCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponShowListRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponShowEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
