/*
 * Binds a coupon row's reject button. A tap passes the adapter's activity and the coupon's
 * recordId to MyCouponActivity.rejectCoupon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.MyCouponActivity;

final class GiftCouponRejectClickListener implements
		View.OnClickListener {
	private CouponListAdapter adapter;
	private Coupon coupon;

	GiftCouponRejectClickListener(
			CouponListAdapter paramCouponListAdapter,
			Coupon paramCoupon) {
		this.adapter = paramCouponListAdapter;
		this.coupon = paramCoupon;
	}

	public final void onClick(View paramView) {
		MyCouponActivity.rejectCoupon(this.adapter.activity, this.coupon.recordId);
	}
}
