/*
 * Closing the pay dialog also returns the action item's uiControl as the result code and finishes
 * the payment list screen.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.PaylistActivity;

public final class PayDismissListener implements DialogInterface.OnClickListener {

	private PaylistActivity activity;
	
	public PayDismissListener(PaylistActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.actionItem.uiControl);
	    activity.finish();
	}
	
}
