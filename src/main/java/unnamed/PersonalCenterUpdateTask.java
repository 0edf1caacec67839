package unnamed;

import cn.zhui.client3769971.R;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * Runs through the view's handler after a successful fetch and marks the state loaded.
 */
final class PersonalCenterUpdateTask implements Runnable {

    private PersonalCenterLoadTask outer;
    private CollectResult result;

    PersonalCenterUpdateTask(PersonalCenterLoadTask outer, CollectResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getState(outer.view).loaded = true;
        // Post-increment: the title shows the count before this update. For example, it shows 0
        // the first time, and the stored count becomes 1.
        WeShopPersonalCenterView.getTitleText(outer.view).setText(WeShopPersonalCenterView.getContext(outer.view).getResources().getString(R.string.ListView_onMenuItemsSelected_0) + " " + WeShopPersonalCenterView.getState(outer.view).count++);
        WeShopPersonalCenterView.getSubtitleText(outer.view).setText(WeShopPersonalCenterView.getContext(outer.view).getResources().getString(R.string.ListView_onMenuItemsSelected_1));
        // A null info keeps the previously stored one.
        if (result.info != null) {
            WeShopPersonalCenterView.getState(outer.view).info = result.info;
        }
    }
}
