/*
 * Runnable that calls the activity's refresh when run, for use wherever a Runnable is expected,
 * such as a handler post.
 */
package unnamed;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponRefreshRunnable implements Runnable {

	/**
	 * 主窗体对象。
	 * */
	private MyCouponActivity activity;
	
	public CouponRefreshRunnable(MyCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.refresh(activity);
	}

}
