/*
 * Run on the activity's handler after a successful draw, it closes the progress dialog and hands
 * the drawn coupon from the reply to the activity.
 */
package unnamed;

import cn.zhui.client3769971.MyCouponActivity;

final class CouponDrawSuccessRunnable implements Runnable {

	private CouponDrawTask parent;

	private CouponDrawResponse result;
	
	CouponDrawSuccessRunnable(CouponDrawTask task, CouponDrawResponse drawResponse) {
		parent = task;
		result = drawResponse;
	}

	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(parent.activity).dismiss();
		MyCouponActivity.onCouponDrawn(parent.activity, result.coupon);
	}

}
