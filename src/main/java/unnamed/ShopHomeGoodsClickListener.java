/*
 * Handles a tap on a goods cell of a shop home row by opening the goods' action.
 */
package unnamed;

import android.view.View;

/** Opens the goods in a cell (left or right) of a shop home row. */
final class ShopHomeGoodsClickListener implements View.OnClickListener {
    private final ShopHomeAdapter adapter;
    private final DynamicImageInfo info;

    ShopHomeGoodsClickListener(ShopHomeAdapter adapter, DynamicImageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // Both the left and the right cell use this listener, each with its own DynamicImageInfo,
        // and no extra argument is passed.
        ActionHelper.startAction(adapter.activity, info.action, null);
    }
}
