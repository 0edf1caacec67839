/*
 * Click listener that goes from the order list back to the app's main activity, starting it from
 * the order view's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;
import cn.zhui.client3769971.view.WeShopMyOrderView;

public final class OrderListHomeClickListener implements View.OnClickListener
{
    private WeShopMyOrderView view;

    public OrderListHomeClickListener(WeShopMyOrderView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(this.view), main.class);
        // CLEAR_TOP with SINGLE_TOP goes back to an existing main activity and closes everything
        // above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags rather than a second setFlags, so the CLEAR_TOP set on the line above is kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(this.view).startActivity(intent);
    }
}
