package unnamed;

import android.view.View;

/** Opens the goods in the right cell of a shop home row. */
final class ShopHomeRightClickListener implements View.OnClickListener {
    private final ShopHomeAdapter adapter;
    private final DynamicImageInfo info;

    ShopHomeRightClickListener(ShopHomeAdapter adapter, DynamicImageInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        ActionHelper.startAction(adapter.activity, info.action, null);
    }
}
