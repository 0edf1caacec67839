/*
 * Background login. It puts the username and password in the u and p query parameters of the
 * passport UserLogin URL, followed by the common parameters, and parses the reply into a
 * LoginResult. On success the returned login string is kept in UrlConfig.loginString and, with the
 * username, in the "login" preferences; the stored password is blanked and the activity finishes
 * with RESULT_OK. A failed result or any exception goes to the activity's handler as
 * PostLoginResultRunnable or PostLoginErrorRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3769971.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable {

	final LoginClickListener parent;
	
	private String username;
	private String password;
	
	LoginRunnable(LoginClickListener parent, String username, String password) {
		this.parent = parent;
		this.username = username;
		this.password = password;
	}
	
	@Override
	public final void run() {
		try {
			LoginActivity activity = parent.parent.activity;
			String url = UrlConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + UrlConfig.extension + "?u=" + URLEncoder.encode(username) + "&p=" + URLEncoder.encode(password) + UrlConfig.getCommonParams(activity);
			LoginResult loginResult = new LoginResult(HttpClient.request(activity, url, 0, false, true));
			if(loginResult.status.success) {
				// Set in memory before saving, so code that reads UrlConfig.loginString sees the
				// new value at once without rereading preferences.
				UrlConfig.loginString = loginResult.loginStr;
				SharedPreferences.Editor editor = parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putString("loginstr", loginResult.loginStr);
				editor.putString("username", this.username);
				editor.putString("password", "");
				editor.commit();
				// The result must be set before finish, so the caller that started the login
				// receives RESULT_OK.
				parent.parent.activity.setResult(Activity.RESULT_OK);
				parent.parent.activity.finish();
			} else {
				LoginActivity.getHandler(parent.parent.activity).post(new PostLoginResultRunnable(this, loginResult));
			}
		} catch(Exception e) {
			LoginActivity.getHandler(parent.parent.activity).post(new PostLoginErrorRunnable(this, e));
		}
	}
	
}
