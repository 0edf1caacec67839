/*
 * Click listener for the buy-now submit button. It starts an OrderSubmitTask on a new thread and
 * passes the listener itself to the task, whose orderView field is package-visible.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener {
    final WeShopOrderSubmitView orderView;
    public OrderSubmitClickListener(WeShopOrderSubmitView orderView) {
        this.orderView = orderView;
    }
    public final void onClick(View paramView) {
        // Submission requires a receiver. Without one, only a prompt to fill in the address is
        // shown. The loading dialog is shown before the worker starts.
        if (WeShopOrderSubmitView.getOrderData(this.orderView).receiver != null) {
            WeShopOrderSubmitView.getLoadingDialog(this.orderView).show();
            new Thread(new OrderSubmitTask(this)).start();
        } else {
            WeShopOrderSubmitView.showMessage(this.orderView, WeShopOrderSubmitView.getActivity(this.orderView), "请填写收货地址！");
        }
    }
}
