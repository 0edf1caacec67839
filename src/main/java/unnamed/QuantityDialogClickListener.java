/*
 * Opens the quantity dialog for the order view, building it on the first open and reusing it
 * afterwards. Each open resets the pending quantity to the selected item's quantity. The range
 * control reports changes to QuantityChangeListener, OK hands off to ApplyCouponClickListener, and
 * cancel hands off to QuantityDialogCancelListener. The dialog is stored on the view, so those
 * listeners reach it through orderView.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.MyRange;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class QuantityDialogClickListener implements View.OnClickListener {
    /**
     * Package-visible so the dialog listeners created here can reach the view.
     */
    final WeShopOrderSubmitView orderView;

    public QuantityDialogClickListener(WeShopOrderSubmitView paramWeShopOrderSubmitView) {
        this.orderView = paramWeShopOrderSubmitView;
    }

    public final void onClick(View paramView) {
        // Resetting first discards any count left over from an earlier cancelled open.
        WeShopOrderSubmitView.setQuantity(this.orderView, WeShopOrderSubmitView.getSelectedItem(this.orderView).quantity);
        if (WeShopOrderSubmitView.getQuantityDialog(this.orderView) == null) {
            WeShopOrderSubmitView.setQuantityDialog(this.orderView, new Dialog(WeShopOrderSubmitView.getActivity(this.orderView)));
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).requestWindowFeature(Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).setContentView(R.layout.order_quantity_dialog);
            // The dialog is shown before its views are looked up and wired.
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).show();
            ((TextView)WeShopOrderSubmitView.getQuantityDialog(this.orderView).findViewById(R.id.quantity_max)).setText(new StringBuilder().append(WeShopOrderSubmitView.getSelectedItem(this.orderView).maxQuantity).toString());
            MyRange localMyRange = new MyRange(WeShopOrderSubmitView.getActivity(this.orderView));
            // The range control taken from the layout is the one configured. Its max is the item's
            // maxQuantity, which the quantity_max text also shows.
            localMyRange = WeShopOrderSubmitView.getQuantityDialog(this.orderView).findViewById(R.id.quantity_range);
            localMyRange.setCount(WeShopOrderSubmitView.getSelectedItem(this.orderView).quantity);
            localMyRange.setMax(WeShopOrderSubmitView.getSelectedItem(this.orderView).maxQuantity);
            localMyRange.setOnChange(new QuantityChangeListener(this));
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).findViewById(R.id.quantity_ok).setOnClickListener(new ApplyCouponClickListener(this));
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).findViewById(R.id.quantity_cancel).setOnClickListener(new QuantityDialogCancelListener(this));
        } else {
            ((MyRange)WeShopOrderSubmitView.getQuantityDialog(this.orderView).findViewById(R.id.quantity_range)).setCount(WeShopOrderSubmitView.getSelectedItem(this.orderView).quantity);
            // On later opens only the range count is reset; the max and the listeners keep the
            // values set when the dialog was built.
            WeShopOrderSubmitView.getQuantityDialog(this.orderView).show();
        }
    }
}
