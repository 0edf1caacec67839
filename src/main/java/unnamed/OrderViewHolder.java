/*
 * Holds the row widgets that OrderListAdapter looks up once per inflated row and keeps in the
 * row's tag; the constructor argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopMyOrderView;

public final class OrderViewHolder
{
    ImageView imageView;
    TextView amountView;
    TextView statusView;
    TextView titleView;
    TextView shopNameView;
    TextView countView;
    TextView firstButton;
    TextView secondButton;

    OrderViewHolder(WeShopMyOrderView view) {}
}
