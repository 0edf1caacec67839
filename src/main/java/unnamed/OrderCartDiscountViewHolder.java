/*
 * Holds the title view of a discount row. The constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class OrderCartDiscountViewHolder {
    TextView titleView;

    OrderCartDiscountViewHolder(WeShopOrderCartView cart){

    }
}
