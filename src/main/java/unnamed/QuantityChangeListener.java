/*
 * Receives each new count from the quantity range control and stores it as the view's pending
 * quantity. It marks pricing dirty when the count differs from the previous pending value.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

final class QuantityChangeListener implements RangeChangeCallback {

	private QuantityDialogClickListener dialogListener;

	QuantityChangeListener(QuantityDialogClickListener paramQuantityDialogClickListener) {
		this.dialogListener = paramQuantityDialogClickListener;
	}

	public final void onChange(int count) {
		if (count != WeShopOrderSubmitView.getQuantity(this.dialogListener.orderView)) {
			WeShopOrderSubmitView.setCouponDirty(this.dialogListener.orderView, true);
		}
		WeShopOrderSubmitView.setQuantity(this.dialogListener.orderView, count);
		
		// Counts above the item's maximum are still stored; only a short toast warns about them.
		if (count > WeShopOrderSubmitView.getSelectedItem(this.dialogListener.orderView).maxQuantity){
			Toast.makeText(WeShopOrderSubmitView.getActivity(this.dialogListener.orderView), WeShopOrderSubmitView.getActivity(this.dialogListener.orderView).getString(R.string.quantity_over_max), Toast.LENGTH_SHORT).show();
		}
	}
}
