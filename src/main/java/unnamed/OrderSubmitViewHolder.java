/*
 * Holds the title view of a submit discount row. The constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class OrderSubmitViewHolder {
    TextView titleView;

    OrderSubmitViewHolder(WeShopOrderSubmitView cart) {
    }
}
