/*
 * Handles the OK button of the quantity dialog by closing the dialog and, when needed, starting a
 * background re-pricing request through ApplyCouponTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class ApplyCouponClickListener implements View.OnClickListener {

	final QuantityDialogClickListener parent;

	ApplyCouponClickListener(QuantityDialogClickListener paramQuantityDialogClickListener) {
		this.parent = paramQuantityDialogClickListener;
	}

	public final void onClick(View paramView) {
		WeShopOrderSubmitView.getQuantityDialog(this.parent.orderView)
				.dismiss();
		// Re-prices only when QuantityChangeListener marked the count as changed and a receiver id
		// above zero is set.
		if (WeShopOrderSubmitView.isCouponDirty(this.parent.orderView) && WeShopOrderSubmitView.getReceiverId(this.parent.orderView)!=0 && WeShopOrderSubmitView.getReceiverId(this.parent.orderView)>0){
			
			new Thread(new ApplyCouponTask(this)).start();
		}
	}

}
