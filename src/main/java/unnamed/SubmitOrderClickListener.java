/*
 * Submit button handler for the order cart. With a receiver on the cart info, it shows the loading
 * dialog and posts a SubmitOrderTask to the view's handler. Without one, it asks the user to fill
 * in a shipping address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class SubmitOrderClickListener implements View.OnClickListener
{
    final WeShopOrderCartView view;

    public SubmitOrderClickListener(WeShopOrderCartView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        if (WeShopOrderCartView.getCartInfo(this.view).receiver != null)
        {
            WeShopOrderCartView.getLoadingDialog(this.view).show();
            WeShopOrderCartView.getHandler(this.view).post(new SubmitOrderTask(this));
        }
        else
        {
            WeShopOrderCartView.showMessage(this.view, WeShopOrderCartView.getActivity(this.view), "请填写收货地址！");
        }
    }
}
