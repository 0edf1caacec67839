/*
 * Shows a single-choice dialog of three text sizes with the stored size preselected and keeps it
 * in the content view's dialog field; a TextSizeSelectListener built on this instance receives the
 * choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ContentShowView;

public final class TextSizeMenuListener implements
		MenuItem.OnMenuItemClickListener {

	final ContentShowView contentShowView;

	public TextSizeMenuListener(ContentShowView contentShowView) {
		this.contentShowView = contentShowView;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences settings = contentShowView.context
				.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);

		// txtSize holds a platform text appearance style id, defaulting to the small one; small
		// maps to row 0, medium to row 1 and any other value to row 2.
		int des = settings.getInt("txtSize",android.R.style.TextAppearance_Small);
		int selectdefault;
		if(des==android.R.style.TextAppearance_Small)
			selectdefault=0;
		else if(des==android.R.style.TextAppearance_Medium)
			selectdefault=1;
		else
			selectdefault=2;
		// Row order must match the selectdefault mapping above: small, big, biggest.
		CharSequence[] items = { String.valueOf(contentShowView.context
				.getString(R.string.txt_small)),
				String.valueOf(contentShowView.context
						.getString(R.string.txt_big)),
				String.valueOf(contentShowView.context
						.getString(R.string.txt_biggest)) };
		contentShowView.dialog = new AlertDialog.Builder(
				contentShowView.context).setIcon(R.drawable.famiconpipe)
				.setTitle(R.string.textsize_select)
				.setSingleChoiceItems(items, selectdefault, new TextSizeSelectListener(this)).show();
		return false;
	}
}
