/*
 * Posted to the page's handler when loading the order detail throws. It passes the exception's
 * message, with the page's context, to the page's showMessage.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
    private OrderDetailLoadTask outer;
    private Exception error;

    OrderDetailErrorTask(OrderDetailLoadTask outer, Exception error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopOrderDetailPage.showMessage(
                outer.page,
                WeShopOrderDetailPage.getContext(outer.page),
                error.getMessage());
    }
}
