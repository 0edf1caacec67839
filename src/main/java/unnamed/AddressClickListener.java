/*
 * Starts the address action held in the cart view's cart info when the bound view is clicked, with
 * the cart view's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class AddressClickListener implements View.OnClickListener
{
    private WeShopOrderCartView view;

    public AddressClickListener(WeShopOrderCartView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionHelper.startAction(WeShopOrderCartView.getActivity(this.view), WeShopOrderCartView.getCartInfo(this.view).addressAction, null);
    }
}
