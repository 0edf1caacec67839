/*
 * Stores the menu on the content view and reloads it, passing true when the view's OrgURL is
 * non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3769971.view.ContentShowView;

public class MenuController {

	public final ContentShowView contentView;

	public MenuController(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public void updateMenu(Menu menu) {
		contentView.mMenu = menu;
		// OrgURL must be non-null here, since equals is called on it.
		contentView.reloadMenu(!contentView.OrgURL.equals(""));
	}
	
}
