/*
 * Click handler that starts the given action item in the detail page's context, passing null as
 * the third argument. The page is used only to get that context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

public final class OrderDetailPayListener implements View.OnClickListener {

    private ActionItem item;
    private WeShopOrderDetailPage page;

    public OrderDetailPayListener(WeShopOrderDetailPage page, ActionItem item) {
        this.page = page;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionHelper.startAction(WeShopOrderDetailPage.getContext(page), item, null);
    }
}
