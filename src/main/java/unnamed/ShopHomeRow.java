/*
 * Holds the two products of one shop home row; ShopHomeAdapter hides the right half when second is
 * null.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopShopHomeView;

/**
 * 商店首页每行数据，左右各一件商品
 */
public final class ShopHomeRow {
    public DynamicImageInfo first;
    public DynamicImageInfo second;

    public ShopHomeRow(WeShopShopHomeView view) {}
}
