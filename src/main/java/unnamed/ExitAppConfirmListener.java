/*
 * Dialog button handler created by HtmlRefreshClickListener that sets the HTML activity's result
 * to OK, asks the application to close all activities, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3769971.MyApplication;

final class ExitAppConfirmListener implements DialogInterface.OnClickListener {

	private HtmlRefreshClickListener owner;
	
	ExitAppConfirmListener(HtmlRefreshClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// setResult must come first, because nothing after System.exit(0) runs.
		owner.setupTask.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitAll();
		System.exit(0);
	}
}
