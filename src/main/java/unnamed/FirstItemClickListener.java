/*
 * Starts the action stored on the first of the detail page's shop items; the items list must hold
 * at least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Starts the action of the first shop item
 *
 */
public final class FirstItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public FirstItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        ActionHelper.startAction(WeShopDetailPageView.getActivity(view), ((ShopItem)WeShopDetailPageView.getDetail(view).items.get(0)).action, null);
    }
}
