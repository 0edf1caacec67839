/*
 * Starts BaseActivity with an intent carrying the detail's pictures under the "Pictures" key and a
 * new pictures-type ActionItem under "ActionItem"; only the item's type is set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Opens the shop pictures in a new activity
 *
 */
public final class PicturesClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    
    public PicturesClickListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getDetail(view).pictures);
        ActionItem item = new ActionItem();
        item.type = ActionHelper.TYPE_PICTURES;
        intent.putExtra("ActionItem", item);
        WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}
