/*
 * More cell handler that forwards the tap to the menu bar's more handler, doing nothing when none
 * is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.BaseMenuBar;

final class MenuMoreClickListener implements View.OnClickListener {
	private MenuAdapter adapter;
	
	MenuMoreClickListener(MenuAdapter adapter) {
		this.adapter = adapter;
	}

    @Override
	public final void onClick(View v) {
        if (BaseMenuBar.getMoreHandler(adapter.menuBar) != null) {
            BaseMenuBar.getMoreHandler(adapter.menuBar).onMore();
        }
	}
}
