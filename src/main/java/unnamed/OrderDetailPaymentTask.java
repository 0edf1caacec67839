/*
 * Runs on the thread started for a detail-page activity result. On result code 60235 it starts one
 * more thread running the page's payment task; any other result code does nothing.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

final class OrderDetailPaymentTask implements Runnable {

    private OrderDetailActivityResultListener outer;
    private int resultCode;

    OrderDetailPaymentTask(OrderDetailActivityResultListener outer, int resultCode) {
        this.outer = outer;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        if (resultCode == 60235) {
            new Thread(WeShopOrderDetailPage.getPaymentTask(outer.page)).start();
        }
    }
}
