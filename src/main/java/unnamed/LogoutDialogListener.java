/*
 * When the logout confirmation is accepted, it shows the options screen's progress dialog and runs
 * the logout request on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.OptionListActivity;

final class LogoutDialogListener implements DialogInterface.OnClickListener {

	final LogoutClickListener parent;
	
	LogoutDialogListener(LogoutClickListener listener) {
		parent = listener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(parent.owner.activity).show();
		
		new Thread(new LogoutTask(this)).start();
	}

}
