/*
 * Loads the order detail off the UI thread for the context's order id and stores the result on the
 * page. On success it reloads the page; otherwise it posts a message task to the page's handler.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {
    final WeShopOrderDetailPage page;

    public OrderDetailLoadTask(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        try {
            WeShopOrderDetailPage.setResult(page, ApiClient.fetchOrderDetail(WeShopOrderDetailPage.getContext(page), WeShopOrderDetailPage.getContext(page).order.orderId));
            if (!WeShopOrderDetailPage.getResult(page).status.success) {
                WeShopOrderDetailPage.getHandler(page).post(new OrderDetailRefreshTask(this));
            } else {
                page.reload();
            }
        } catch (Exception e) {
            // Both the failure status and a thrown exception are reported through tasks posted to
            // the handler.
            e.printStackTrace();
            WeShopOrderDetailPage.getHandler(page).post(new OrderDetailErrorTask(this, e));
        }
    }
}
