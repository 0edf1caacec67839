/*
 * Run on the handler after the server confirms logout, it clears the app-wide logged-in flag and
 * returns result code 10099 with the screen's fromUserInfo flag to the caller. It then shows a
 * success toast and finishes the options screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.OptionListActivity;
import cn.zhui.client3769971.R;

final class LogoutSuccessRunnable implements Runnable {

	private LogoutTask parent;
	
	LogoutSuccessRunnable(LogoutTask task) {
		parent = task;
	}
	
	@Override
	public final void run() {
		MyApplication.isLoggedIn = false;
                Intent it = new Intent();
                it.putExtra("isFromUserInfo", parent.parent.parent.owner.activity.fromUserInfo);
                // The result must be set before finish below for the caller to receive it.
                parent.parent.parent.owner.activity.setResult(10099, it);
                Toast.makeText(parent.parent.parent.owner.activity, 
                                parent.parent.parent.owner.activity.getString(R.string.logout_success), 
                                Toast.LENGTH_SHORT).show();
                parent.parent.parent.owner.activity.finish();
                OptionListActivity.getProgressDialog(parent.parent.parent.owner.activity).dismiss();
	}
	
}
