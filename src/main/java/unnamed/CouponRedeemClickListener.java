/*
 * Submits the code typed in the redemption dialog for drawing by passing any non-empty text to the
 * activity, then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3769971.MyCouponActivity;

public final class CouponRedeemClickListener implements View.OnClickListener {

	/**
	 * 主窗体对象。
	 * */
	private MyCouponActivity activity;
	
	/**
	 * 输入框对象。
	 * */
	private EditText input;
	
	/**
	 * 兑换码兑换窗体对象。
	 * */
	private Dialog dialog;
	
	public CouponRedeemClickListener(MyCouponActivity parent, EditText et, Dialog redemptionDialog) {
		activity = parent;
		input = et;
		dialog = redemptionDialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Empty input draws nothing, but the dialog is still dismissed below.
		if (input.getText().length() > 0 && !input.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, input.getText().toString());
		}
		dialog.dismiss();
	}

}
