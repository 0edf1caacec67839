/*
 * Keeps a MyRange input at no more than five characters and no higher than the range's max. It
 * then reports each value that parses to the range's change listener; empty or unparsable text is
 * not reported.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3769971.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;
	
	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// Calling setText here fires this watcher again with the shortened text, which then passes
		// the check. For example, "123456" becomes "12345".
		if (s.length() > 5) {
			MyRange.getInput(range).setText(s.subSequence(0, 5));
		}
		String text = MyRange.getInput(range).getText().toString();
		// With a max of 100, "150" is replaced by "100"; empty text skips the check.
		if (text.length() != 0 && Integer.parseInt(text) > MyRange.getMax(range)) {
			MyRange.getInput(range).setText(MyRange.getMax(range) + "");
		}
		MyRange.getInput(range).setSelection(MyRange.getInput(range).getText().length());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		try {
			if (MyRange.getChangeListener(range) != null) {
				MyRange.getChangeListener(range)
						.onChange(Integer.parseInt(MyRange.getInput(range).getText().toString()));
			}
		} catch (NumberFormatException e) {
		}
	}
}
