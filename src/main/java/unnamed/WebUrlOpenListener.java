/*
 * Opens the content view's webUrl in whichever app handles ACTION_VIEW for it and does nothing
 * when webUrl is null; false is returned either way.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3769971.view.ContentShowView;

public final class WebUrlOpenListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentShowView;
	public WebUrlOpenListener(ContentShowView contentShowView){
		this.contentShowView = contentShowView;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (contentShowView.webUrl != null) {
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(Uri.parse(contentShowView.webUrl));
			contentShowView.context.startActivity(i);
		}
		return false;
	}
}
