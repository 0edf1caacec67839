/*
 * Runs when a text size is picked in the dialog. It saves the matching platform text appearance,
 * closes the dialog, restyles the content view and reloads it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3769971.view.ContentShowView;

/** Keeps the text size chosen (small, medium, large) and shows the page in it. */
public final class TextSizeSelectListener implements DialogInterface.OnClickListener {
	/**
	 * Indexed by the dialog choice, so which must be 0, 1 or 2 in this small, medium, large order.
	 */
	private static final int[] SIZES = {android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large};
	private TextSizeMenuListener owner;

	public TextSizeSelectListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ContentShowView view = owner.contentShowView;
		// Saves the style resource id itself, not an index. commit writes synchronously, so the
		// value is stored before the view is restyled.
		view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
		view.dialog.dismiss();
		view.applyTextSize();
		// Reloading comes after restyling, so the page is shown in the new size.
		new ContentShowReloadListener(view).execute();
	}
}
