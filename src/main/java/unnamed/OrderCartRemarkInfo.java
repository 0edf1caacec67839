package unnamed;

import cn.zhui.client3769971.view.WeShopOrderCartView;

/**
 * remark starts empty rather than null, and shopId starts at zero.
 */
public final class OrderCartRemarkInfo {
    String remark = "";
    public int shopId;

    public OrderCartRemarkInfo(WeShopOrderCartView cart) {
    }
}
