/*
 * Opens a homepage action for the shop's profile uid, passing "&hpUid=" plus that uid as the
 * action parameter, so uid 7 gives "&hpUid=7".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class ProfileUidClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public ProfileUidClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_HOMEPAGE;
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getDetail(view).shop.profileUid;
        
        ActionHelper.startAction(WeShopDetailPageView.getActivity(view), item, null);
    }
}
