/*
 * Starts the action of the shop item at index 1 of the detail's items; the list needs at least two
 * entries, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Starts the action of the second shop item
 *
 */
public final class SecondItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public SecondItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        ActionHelper.startAction(WeShopDetailPageView.getActivity(view), ((ShopItem)WeShopDetailPageView.getDetail(view).items.get(1)).action, null);
    }
}
