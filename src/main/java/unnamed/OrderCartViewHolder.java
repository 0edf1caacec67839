package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopOrderCartView;

/**
 * Shared by both cart row layouts. Only the fields of the layout it was built for get set, so a
 * null nameText or titleText shows which layout it is.
 */
public final class OrderCartViewHolder {
    TextView nameText;
    TextView priceText;
    TextView quantityText;
    EditText remarkInput;
    TextView titleText;
    TextView specText;
    TextView subtotalText;
    TextView hintValueText;
    TextView tagText;
    LinearLayout detailLayout;
    RelativeLayout extraLayout;
    TextView actionText;
    RelativeLayout actionLayout;
    TextView hintText;
    OrderCartTextWatcher remarkWatcher;

    OrderCartViewHolder(WeShopOrderCartView cart) {
    }
}
