/*
 * Posted when a page load leaves no coupons at all, it hides the list view and shows the empty
 * view in its place.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.MyCouponActivity;

final class CouponHideListRunnable implements Runnable {

	private CouponPageLoadTask parent;
	
	CouponHideListRunnable(CouponPageLoadTask pageLoadTask) {
		parent = pageLoadTask;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(parent.activity).setVisibility(View.VISIBLE);
	}
	
}
