/*
 * Raises a MyRange input by one on each click while the value is below both 99999 and the range's
 * max; for example, with a max of 10 the value 10 stays 10. Text that does not parse is reset to
 * "1", and the cursor is kept at the end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.component.MyRange;

public final class RangeIncreaseClickListener implements View.OnClickListener {
	private MyRange range;
	
	public RangeIncreaseClickListener(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		try {
			// 99999 is the largest five-digit value, which matches the five-character limit
			// enforced by RangeTextWatcher.
			if (Integer.parseInt(MyRange.getInput(range).getText().toString()) < 99999 && Integer
					.parseInt(MyRange.getInput(range).getText().toString()) < MyRange.getMax(range)) {
				MyRange.getInput(range).setText((Integer
						.parseInt(MyRange.getInput(range).getText().toString()) + 1) + "");
			}
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
			if (MyRange.getIncreaseListener(range) != null) {
				MyRange.getIncreaseListener(range);
				Integer.parseInt(MyRange.getInput(range).getText().toString());
			}
		} catch (NumberFormatException e) {
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
		}
	}
}
