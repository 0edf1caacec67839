/*
 * Loads one page of the user's coupons on a background thread and merges it into the activity's
 * coupon list. It reads the page to fetch from the activity and stores the reply there. When the
 * reply has page info, it copies the server's page numbers back, then marks whether the list view
 * is on its last page. Finally it posts a runnable to the activity's handler that either refreshes
 * the list or shows the empty view.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {

	/**
	 * 主窗体对象。
	 * */
	final MyCouponActivity activity;
	
	public CouponPageLoadTask(MyCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			int currentPage = MyCouponActivity.getCurrentPage(activity);
			String url = UrlConfig.getBaseUrl(context, "") + 
					"/weshop/coupon/wsusercouponlist.json?" + 
					"&" + 
					"CurrentPage=" + currentPage + 
					"&" + 
					"PageSize=20" + 
					UrlConfig.getCommonParams(context);
			MyCouponActivity.setCouponResponse(activity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
			if (MyCouponActivity.getCouponResponse(activity).status.success) {
				if (MyCouponActivity.getCouponResponse(activity).pageInfo != null) {
					MyCouponActivity.setCurrentPage(activity, MyCouponActivity.getCouponResponse(activity).pageInfo.currentPage);
					MyCouponActivity.setPageCount(activity, MyCouponActivity.getCouponResponse(activity).pageInfo.pageCount);
				}
				// With page info of 3 of 3 the list is marked as on its last page; 2 of 3 leaves
				// more to load.
				if (MyCouponActivity.getCurrentPage(activity) == 
						MyCouponActivity.getPageCount(activity)) {
					MyCouponActivity.getListView(activity).isLastPage = true;
				} else {
					MyCouponActivity.getListView(activity).isLastPage = false;
				}
				// Page 1 replaces the list and later pages append to it; extra coupons are then
				// appended in either case.
				if (MyCouponActivity.getCurrentPage(activity) > 1) {
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getCouponResponse(activity).coupons);
				} else {
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getCouponResponse(activity).coupons);
				}
				if (MyCouponActivity.getCouponResponse(activity).extraCoupons != null && 
						MyCouponActivity.getCouponResponse(activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCoupons(activity).addAll(MyCouponActivity.getCouponResponse(activity).extraCoupons);
				}
				if (MyCouponActivity.getCoupons(activity) != null && 
						MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponAppendRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponHideListRunnable(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
