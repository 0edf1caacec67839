/*
 * Dialog button listener for the order submit view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

/**
 * Button listener whose only effect is dismissing the clicked dialog.
 */
public final class SubmitDialogDismissListener implements DialogInterface.OnClickListener {

	public SubmitDialogDismissListener(WeShopOrderSubmitView submitView) {

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// It keeps no reference to the submit view, so it works with any dialog it is attached to.
		dialog.dismiss();
	}
}
