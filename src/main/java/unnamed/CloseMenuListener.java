/*
 * Menu item handler that closes the options menu of the content view's activity; returning false
 * leaves the click unconsumed for further handling.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3769971.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentShowView;

	public CloseMenuListener(ContentShowView contentShowView){
		this.contentShowView = contentShowView;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		contentShowView.context.closeOptionsMenu();
		return false;
	}

}
