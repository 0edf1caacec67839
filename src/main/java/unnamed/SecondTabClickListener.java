/*
 * Switches the detail page to tab 2 on any click, the counterpart of FirstTabClickListener for tab
 * 1; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class SecondTabClickListener implements View.OnClickListener {
    private WeShopDetailPageView pageView;

    public SecondTabClickListener(WeShopDetailPageView weShopDetailPageView) {
        this.pageView = weShopDetailPageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.pageView.setTab(2);
    }
}
