/*
 * Confirms a range choice. It closes the dialog, stores the slider's value in the submit
 * parameters and shows it in the range label.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.MyRange;
import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class RangeSelectClickListener implements View.OnClickListener
{
	private WeShopOrderSubmitView submitView;
	private Dialog dialog;
	private MyRange range;

	public RangeSelectClickListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog rangeDialog, MyRange myRange)
	{
		this.submitView = weShopOrderSubmitView;
		this.dialog = rangeDialog;
		this.range = myRange;
	}

	public void onClick(View view)
	{
		this.dialog.dismiss();
		WeShopOrderSubmitView.getSubmitParams(this.submitView).rangeValue = this.range.getValue();
		// The value is read again from range, and submit_range takes it as its one format
		// argument.
		WeShopOrderSubmitView.getRangeView(this.submitView).setText(String.format(this.submitView.getResources().getString(R.string.submit_range), this.range.getValue()));
	}
}
