/*
 * Click listener for a dialog on the coupon screen. It dismisses the dialog first and then
 * refreshes the activity, so the screen is updated once the dialog is gone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3769971.MyCouponActivity;

public final class DismissDialogListener implements View.OnClickListener {
	private MyCouponActivity activity;

	private Dialog dialog;

	public DismissDialogListener(MyCouponActivity myCouponActivity,
			Dialog dialog) {
		activity = myCouponActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		MyCouponActivity.refresh(activity);
	}
}
