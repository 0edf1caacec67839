/*
 * Button click listener that only closes the redemption dialog it was given, without drawing any
 * coupon.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3769971.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener {

	/**
	 * 兑换码兑换窗体对象。
	 * */
	private Dialog dialog;
	
	public DialogDismissListener(MyCouponActivity parent, Dialog redemptionDialog) {
		dialog = redemptionDialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
