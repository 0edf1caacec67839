/*
 * Background task that sends the old and new passwords to the passport UserPswEdit endpoint as a
 * form body and posts the server's status message to the activity's handler. On success it blanks
 * the stored "password" in the "login" preferences and finishes the activity. Any exception is
 * posted to the handler as a PostErrorRunnable instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3769971.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable implements Runnable {

	final ChangePasswordClickListener parent;
	
	ChangePasswordRunnable(ChangePasswordClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		try {
			String oldPassword = parent.oldPasswordField.getText().toString(), newPassword = parent.newPasswordField.getText().toString();
			ChangePasswordActivity activity = parent.parent.activity;
			String url = UrlConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(activity);
			// Both fields are URL-encoded with URLEncoder's one-argument form, and the whole body
			// is then sent as UTF-8 bytes.
			String body = "OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword);
			PasswordEditResult editResult = new PasswordEditResult(HttpClient.post(activity, url, body.getBytes("UTF-8")));
			// The message is posted before the success check, so the user sees the server's reply
			// whether or not the change worked.
			ChangePasswordActivity.getHandler(activity).post(new PostMessageRunnable(this, editResult.status.message));
			if(editResult.status.success) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("password", "");
				editor.commit();
				activity.finish();
			}
		} catch(Exception e) {
			ChangePasswordActivity.getHandler(parent.parent.activity).post(new PostErrorRunnable(this, e));
		}
	}
	
}
