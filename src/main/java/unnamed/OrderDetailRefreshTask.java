/*
 * Posted to the page's handler when the loaded detail reports failure. It shows the status message
 * of the result stored on the page.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

final class OrderDetailRefreshTask implements Runnable {

    private OrderDetailLoadTask outer;

    OrderDetailRefreshTask(OrderDetailLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showMessage(outer.page, WeShopOrderDetailPage.getContext(outer.page), WeShopOrderDetailPage.getResult(outer.page).status.message);
    }
}
