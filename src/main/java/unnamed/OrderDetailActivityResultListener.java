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
        // Only result code 60234 is acted on; every other result is ignored.
        if (resultCode == 60234) {
            new Thread(new OrderDetailPaymentTask(this, resultCode));
        }
    }
}
