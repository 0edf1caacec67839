/*
 * Posted when the full coupon load returns no coupons, it hides the list view and shows the empty
 * view instead.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.MyCouponActivity;

final class CouponShowEmptyRunnable implements Runnable {

	private CouponLoadTask parent;
	
	CouponShowEmptyRunnable(CouponLoadTask couponLoadTask) {
		parent = couponLoadTask;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(parent.activity).setVisibility(View.VISIBLE);
	}
	
}
