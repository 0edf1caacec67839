/*
 * Caches the text views of one address row so a recycled row skips its findViewById lookups; the
 * constructor ignores its argument.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3769971.view.WeShopReceiverAddressMgtView;

/**
 * ViewHolder 类
 */
public final class ReceiverAddressViewHolder {
	TextView nameText;
    TextView phoneText;
    TextView zipText;
    TextView addressText;
    TextView defaultText;

    ReceiverAddressViewHolder(WeShopReceiverAddressMgtView view) {}
}
