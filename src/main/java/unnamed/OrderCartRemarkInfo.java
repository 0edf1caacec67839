package unnamed;

import cn.zhui.client3769971.view.WeShopOrderCartView;

/**
 * remark starts empty rather than null, and type starts at zero.
 */
public final class OrderCartRemarkInfo {
    String remark = "";
    public int type;

    public OrderCartRemarkInfo(WeShopOrderCartView cart) {
    }
}
