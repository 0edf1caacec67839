/*
 * Handler for the coupon screen. Message code 1, which the accept and reject tasks send after a
 * successful request, refreshes the activity; other codes only reach the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponHandler extends Handler {
	private MyCouponActivity activity;

	public CouponHandler(MyCouponActivity myCouponActivity) {
		activity = myCouponActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1)
			MyCouponActivity.refresh(activity);
		super.handleMessage(msg);
	}
}
