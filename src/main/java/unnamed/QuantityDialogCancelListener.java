/*
 * Cancel button of the quantity dialog: it only dismisses the dialog, leaving the pending quantity
 * and the dirty flag as the range control set them.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class QuantityDialogCancelListener implements View.OnClickListener {

	private QuantityDialogClickListener parent;
	
	QuantityDialogCancelListener(QuantityDialogClickListener paramQuantityDialogClickListener) {
		this.parent = paramQuantityDialogClickListener;
	}

	public final void onClick(View paramView) {
		WeShopOrderSubmitView.getQuantityDialog(this.parent.orderView).dismiss();

	}
}
