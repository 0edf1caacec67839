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

		// The stored value is a style id, TextAppearance_Small by default.
		int storedSize = settings.getInt("txtSize",android.R.style.TextAppearance_Small);
		int checkedIndex;
		// Small maps to 0, Medium to 1, and any other value to 2.
		if(storedSize==android.R.style.TextAppearance_Small)
			checkedIndex=0;
		else if(storedSize==android.R.style.TextAppearance_Medium)
			checkedIndex=1;
		else
			checkedIndex=2;
		CharSequence[] items = { contentShowView.context
				.getString(R.string.txt_small),
				contentShowView.context
						.getString(R.string.txt_big),
				contentShowView.context
						.getString(R.string.txt_biggest) };
		// The dialog is kept on the view, and TextSizeSelectListener handles the choice.
		contentShowView.dialog = new AlertDialog.Builder(
				contentShowView.context).setIcon(R.drawable.famiconpipe)
				.setTitle(R.string.textsize_select)
				.setSingleChoiceItems(items, checkedIndex, new TextSizeSelectListener(this)).show();
		return false;
	}
}
