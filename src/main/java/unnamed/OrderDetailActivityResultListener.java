/*
 * Routes the order detail page's activity results off the UI thread. For request code 60234, a new
 * thread runs OrderDetailPaymentTask with the result code; all other request codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.view.WeShopOrderDetailPage;

public final class OrderDetailActivityResultListener implements ActivityResultListener {
    final WeShopOrderDetailPage page;

    public OrderDetailActivityResultListener(WeShopOrderDetailPage page) {
        this.page = page;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result to request 60234 is handed on; the task reloads on 60235.
        if (requestCode == 60234) {
            new Thread(new OrderDetailPaymentTask(this, resultCode)).start();
        }
    }
}
