/*
 * Toggles the NightMode flag in the htmlshow preferences, retitles the menu item from the setting,
 * commits, and restarts content loading from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ContentShowView;

public final class NightModeMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;

	public NightModeMenuListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = contentShowView.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// The new value is the inverse of the stored one, with a missing flag read as false, so
		// the first tap stores true.
		editor.putBoolean("NightMode",
				!settings.getBoolean("NightMode", false));
		if (!settings.getBoolean("NightMode", false))
			item.setTitle(contentShowView.context
					.getString(R.string.menu_nightmode));
		else
			item.setTitle(contentShowView.context
					.getString(R.string.menu_daymode));
		editor.commit();
		// Reset before the reload so the content is built again from the first page.
		this.contentShowView.CurrentPage = 1;
		new Thread(contentShowView.loadContent).start();
		return false;
	}
}
