/*
 * Acts through the panel's owner, the shop home view, for every step.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopShopHomeView;

/** "All categories": drops the category and keyword filters and shows all the shop's goods. */
final class HeaderClickListener implements View.OnClickListener {
    private final ShopCategoryPanel panel;

    HeaderClickListener(ShopCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Steps, in order: the search box is cleared, the panel is hidden, setFilter is called
        // once with 0L and once with an empty string, then goods reload for the shop with an empty
        // category and keyword.
        WeShopShopHomeView.getSearchInput(panel.owner).setText("");
        panel.hide();
        WeShopShopHomeView.setFilter(panel.owner, 0L);
        WeShopShopHomeView.setFilter(panel.owner, "");
        panel.owner.loadGoods(WeShopShopHomeView.getShopId(panel.owner), "", "");
    }
}
