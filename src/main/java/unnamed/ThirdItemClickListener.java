/*
 * Starts the action of the shop item at index 2; the detail's items list must hold at least three
 * entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Starts the action of the third shop item
 *
 */
public final class ThirdItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ThirdItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        ActionHelper.startAction(WeShopDetailPageView.getActivity(view), ((ShopItem)WeShopDetailPageView.getDetail(view).items.get(2)).action, null);
    }
}
