/*
 * Positive button of the exit dialog. It marks the HTML screen's result as OK, asks the
 * application to close all activities, and then ends the process with System.exit.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3769971.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	private HtmlDragListener parent;

	ExitConfirmListener(HtmlDragListener htmlDragListener) {
		parent = htmlDragListener;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		parent.owner.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitAll();
		System.exit(0);
	}
}
