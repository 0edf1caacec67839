/*
 * Flips the ShowImg setting in the htmlshow preferences, retitles the menu item to match, commits,
 * and restarts content loading from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ContentShowView;

public final class ShowImageMenuListener implements
		MenuItem.OnMenuItemClickListener {

	private ContentShowView contentShowView;

	public ShowImageMenuListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = contentShowView.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int show = settings.getInt("ShowImg", 1);
		// The default is 1, so the first tap stores 0 and sets the menu_hideimages title; the next
		// tap stores 1 again.
		show = (show + 1) % 2;
		editor.putInt("ShowImg", show);
		if (show == 0)
			item.setTitle(contentShowView.context.getString(R.string.menu_hideimages));
		else
			item.setTitle(contentShowView.context
					.getString(R.string.menu_showimages));
		editor.commit();
		// Reset before the reload so the content is built again from the first page.
		this.contentShowView.CurrentPage = 1;
		new Thread(contentShowView.loadContent).start();
		return false;
	}
}
