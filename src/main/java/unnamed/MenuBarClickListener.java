/*
 * Click handler that shows or hides the menu bar's menu by calling its toggle on each tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarClickListener(BaseMenuBar menuBar) {
        this.menuBar = menuBar;
    }

    @Override
    public final void onClick(View v) {
        menuBar.toggleMenu();
    }
}
