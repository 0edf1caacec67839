/*
 * Runnable that calls the personal center view's static refresh on the view given at construction.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {
    private WeShopPersonalCenterView view;

    public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        WeShopPersonalCenterView.refreshView(view);
    }
}
