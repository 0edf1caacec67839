/*
 * Lowers a MyRange input by one on each click and stops at 1, so clicking never takes it below 1.
 * Text that is not an integer, including empty text, is reset to "1". The cursor is moved to the
 * end after a change.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.component.MyRange;

public final class RangeDecreaseClickListener implements View.OnClickListener {
	private MyRange range;
	
	public RangeDecreaseClickListener(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		try {
			int i = Integer.parseInt(MyRange.getInput(range).getText().toString());
			if (i > 1) {
				MyRange.getInput(range).setText((i - 1) + "");
				MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
			}
			if (MyRange.getDecreaseListener(range) != null) {
				MyRange.getDecreaseListener(range);
				Integer.parseInt(MyRange.getInput(range).getText().toString());
			}
		} catch (NumberFormatException e) {
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}
}
