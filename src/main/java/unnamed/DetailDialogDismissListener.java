/*
 * Dialog button handler for the detail page that only closes the dialog it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * Only dismisses the dialog; the detail page given to the constructor is not kept.
 */
public final class DetailDialogDismissListener implements android.content.DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialoginterface, int i) {
		// which is ignored, so the positive, negative and neutral buttons all just dismiss.
		dialoginterface.dismiss();
	}

	public DetailDialogDismissListener(WeShopDetailPageView weshopdetailpageview) {
		super();
	}
}
