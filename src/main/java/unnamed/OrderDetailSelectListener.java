/*
 * Click handler that takes the second action of the loaded detail result, marks it disabled, and
 * only then starts it in the page's context. The result must hold at least two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

public final class OrderDetailSelectListener implements View.OnClickListener {

    private WeShopOrderDetailPage page;

    public OrderDetailSelectListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderDetailPage.getResult(page).actions.get(1).enabled = false;
        ActionHelper.startAction(
                WeShopOrderDetailPage.getContext(page),
                WeShopOrderDetailPage.getResult(page).actions.get(1),
                null);
    }
}
