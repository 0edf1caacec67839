/*
 * Run on the options screen's handler when logout fails or throws, it shows the logout failure
 * toast and closes the progress dialog opened when logout started.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3769971.OptionListActivity;
import cn.zhui.client3769971.R;

final class LogoutFailureRunnable implements Runnable {

	private LogoutTask parent;
	
	LogoutFailureRunnable(LogoutTask task) {
		parent = task;
	}
	
	@Override
	public final void run() {
		Toast.makeText(parent.parent.parent.owner.activity, 
                                parent.parent.parent.owner.activity.getString(R.string.logout_failure), 
                                Toast.LENGTH_SHORT).show();
                OptionListActivity.getProgressDialog(parent.parent.parent.owner.activity).dismiss();
	}
	
}
