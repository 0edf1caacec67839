/*
 * Starts a shop-home action from the detail page's activity; its parameter is "&shopId=" followed
 * by the detail's shop id, so id 15 gives "&shopId=15".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Opens the shop page by the shop id
 */
public final class ShopIdClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ShopIdClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_SHOP_HOME;
        item.actionParam = "&shopId=" + WeShopDetailPageView.getDetail(view).shop.shopId;
        
        ActionHelper.startAction(WeShopDetailPageView.getActivity(view), item, null);
    }
}
