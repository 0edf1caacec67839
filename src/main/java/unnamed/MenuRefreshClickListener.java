/*
 * A tap closes the menu and then runs the hosting activity's reload callback, if there is one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.BaseActivity;

/** The refresh row of the menu: closes the menu and loads the screen's data again. */
final class MenuRefreshClickListener implements View.OnClickListener {
    private MenuAdapter adapter;

    MenuRefreshClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.menuBar.toggleMenu();
        // The cast requires the adapter's activity to be a BaseActivity; when its reloadCallback
        // is null, only the menu closes.
        DetailUpdateCallback reload = ((BaseActivity) adapter.activity).reloadCallback;
        if (reload != null) {
            reload.execute();
        }
    }
}
