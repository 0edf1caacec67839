/*
 * Click listener that starts its stored action item with the detail page's context and no extra
 * argument. The page is kept only to get that context when the click comes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

/**
 * Launches its action item just as the pay listener does; the two differ only in the item they are
 * built with.
 */
public final class OrderDetailActionListener implements View.OnClickListener {

    private ActionItem item;
    private WeShopOrderDetailPage page;

    public OrderDetailActionListener(WeShopOrderDetailPage page, ActionItem item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionHelper.startAction(WeShopOrderDetailPage.getContext(page), item, null);
    }
}
