/*
 * Opens the action attached to a tapped coupon row, and does nothing when that coupon has no
 * action.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 主窗体对象。
	 * */
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, 
			long id) {
		// The list position is one ahead of the coupon index, so row 1 reads coupon 0.
		if (MyCouponActivity.getCoupons(activity).get(position - 1).action != null) {
			ActionHelper.startAction(MyCouponActivity.getContext(activity), 
					MyCouponActivity.getCoupons(activity).get(position - 1).action, 
					null);
		}
	}
	
}
