/*
 * Run on the activity's handler after a page load, it notifies the activity that its coupon list
 * changed.
 */
package unnamed;

import cn.zhui.client3769971.MyCouponActivity;

final class CouponAppendRunnable implements Runnable {

	private CouponPageLoadTask parent;
	
	CouponAppendRunnable(CouponPageLoadTask pageLoadTask) {
		parent = pageLoadTask;
	}

	@Override
	public final void run() {
		MyCouponActivity.notifyCouponsChanged(parent.activity);
	}
	
}
