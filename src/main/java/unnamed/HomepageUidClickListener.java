/*
 * Builds a homepage action whose parameter is "&hpUid=" plus the shop's homepage uid, so uid 42
 * gives "&hpUid=42", and starts it from the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Opens the homepage of the user given by the shop's homepage uid
 *
 */
public final class HomepageUidClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public HomepageUidClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_HOMEPAGE;
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(view).shop.homepageUid;
        
        ActionHelper.startAction(WeShopDetailPageView.getActivity(view), item, null);
    }
}
