/*
 * Holds a label and an amount string. The view argument is ignored.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class OrderSubmitInfo {
    public String label;
    public String amount;

    public OrderSubmitInfo(WeShopOrderSubmitView cart) {
    }
}
