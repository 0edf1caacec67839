/*
 * Does the same as the refresh runnable: running it calls the activity's refresh, so either may be
 * posted.
 */
package unnamed;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponReloadRunnable implements Runnable {

	/**
	 * 主窗体对象。
	 * */
	private MyCouponActivity activity;
	
	public CouponReloadRunnable(MyCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.refresh(activity);
	}

}
