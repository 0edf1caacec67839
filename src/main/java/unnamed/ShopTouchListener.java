/*
 * On every touch the activity handles the event first. The sliding menu is then made touchable
 * unless the gallery is shown with an item other than the first selected: item 2 selected blocks
 * the menu, while item 0 allows it.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Handles touch events on the detail page
 *
 */
public final class ShopTouchListener implements TouchCallback {
    private WeShopDetailPageView view;
    
    public ShopTouchListener(WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onTouch(MotionEvent e) {
        WeShopDetailPageView.getActivity(this.view).handleTouch();
        
        if (WeShopDetailPageView.isGalleryShown(view) && (WeShopDetailPageView.getGallery(view).getSelectedItemPosition() != 0)) {
            WeShopDetailPageView.getActivity(this.view).slidingMenu.setTouchable(false);
        }else{
        	WeShopDetailPageView.getActivity(this.view).slidingMenu.setTouchable(true);
        }
    }
}
