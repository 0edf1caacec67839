/*
 * On a tap in the search box, shows the cursor, removes the hint and hides the search icon. This
 * undoes what the scroll and editor-action listeners do for an empty box.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {
    private WeShopAroundView aroundView;

    public SearchBoxClickListener(WeShopAroundView view) {
        this.aroundView = view;
    }

    @Override
    public final void onClick(View paramView) {
        WeShopAroundView.getSearchBox(aroundView).setCursorVisible(true);
        WeShopAroundView.getSearchBox(aroundView).setHint(null);
        WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.GONE);
    }
}
