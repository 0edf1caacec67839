/*
 * Posted when the full coupon load returns coupons, it shows the list view, hides the empty view
 * and binds a new adapter over the activity's filtered coupons.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.MyCouponActivity;

final class CouponShowListRunnable implements Runnable {

	private CouponLoadTask parent;
	
	CouponShowListRunnable(CouponLoadTask couponLoadTask) {
		parent = couponLoadTask;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(parent.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getListView(parent.activity).setAdapter(new CouponListAdapter(parent.activity, 
				MyCouponActivity.getContext(parent.activity), 
				MyCouponActivity.getFilteredCoupons(parent.activity)));
	}
	
}
