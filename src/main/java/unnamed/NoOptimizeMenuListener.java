/*
 * Flips the NoOptimize setting in the htmlshow preferences between 0 and 1, retitles the menu item
 * to match, commits, and restarts content loading from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ContentShowView;

public final class NoOptimizeMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;

	public NoOptimizeMenuListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = contentShowView.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int no = settings.getInt("NoOptimize", 0);
		// Adding 1 mod 2 toggles the value: 0 becomes 1, 1 becomes 0, and a stored 2 would become
		// 1.
		no = (no + 1) % 2;
		editor.putInt("NoOptimize", no);
		if (no == 0)
			item.setTitle(contentShowView.context.getString(R.string.menu_optimize));
		else
			item.setTitle(contentShowView.context
					.getString(R.string.menu_nooptimize));
		editor.commit();
		// Reset before the reload so the content is built again from the first page.
		this.contentShowView.CurrentPage = 1;
		new Thread(contentShowView.loadContent).start();
		return false;
	}
}
