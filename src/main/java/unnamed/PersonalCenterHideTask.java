/*
 * Runnable that hides the personal center view's banner with GONE, so the banner takes no layout
 * space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterHideTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.getBanner(view).setVisibility(View.GONE);
    }
}
