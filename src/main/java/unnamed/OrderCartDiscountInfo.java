/*
 * Plain holder for a discount's type, name and description. The cart view argument is not kept.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class OrderCartDiscountInfo {
    public int type;
    public String name;
    public String description;

    public OrderCartDiscountInfo(WeShopOrderCartView cart) {
    }
}
