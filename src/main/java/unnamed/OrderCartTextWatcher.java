/*
 * Text watcher attached to a shop row's remark field. It writes each finished edit into the cart
 * view's remark list, matching entries by shop id, and the static remarkOf reads the same list
 * back.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps what is typed in a shop's row as that shop's remark for the seller. */
final class OrderCartTextWatcher implements TextWatcher {
    private OrderCartAdapter adapter;
    private OrderCartItem item;

    OrderCartTextWatcher(OrderCartAdapter adapter, OrderCartItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The remark kept for the shop of the row. */
    static String remarkOf(OrderCartAdapter adapter, OrderCartItem item) {
        // Linear scan in which the first entry with the row's shop id wins; a shop with no entry
        // yields an empty string.
        for (Object remark : adapter.cartView.remarks) {
            if (((OrderCartRemarkInfo) remark).shopId == item.shopId) {
                return ((OrderCartRemarkInfo) remark).remark;
            }
        }
        return "";
    }

    public final void afterTextChanged(Editable s) {
        for (Object remark : adapter.cartView.remarks) {
            // Every entry with this shop id is updated, so duplicates stay in step; a shop with no
            // entry has nothing stored.
            if (((OrderCartRemarkInfo) remark).shopId == item.shopId) {
                ((OrderCartRemarkInfo) remark).remark = s.toString();
            }
        }
    }
}
