/*
 * Logs the user out once the confirmation is accepted. It clears the in-memory login string and
 * blanks the saved login string, username and password in the login preferences. It then sets
 * result 1, resets TSID and haveSend in the app's default preferences, and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmClickListener
	implements DialogInterface.OnClickListener
{
	private AccountDialogClickListener listener;

	LogoutConfirmClickListener(AccountDialogClickListener paramAccountDialogClickListener)
	{
		this.listener = paramAccountDialogClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		UrlConfig.loginString = "";
		SharedPreferences.Editor localEditor = this.listener.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		localEditor.putString("loginstr", "");
		localEditor.putString("username", "");
		localEditor.putString("password", "");
		// commit writes synchronously, so the blanked credentials are stored before the activity
		// finishes.
		localEditor.commit();
		this.listener.owner.activity.setResult(1);
		PreferenceStore store = new PreferenceStore(this.listener.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client3769971_preferences", Context.MODE_PRIVATE));
		store.put("TSID", "");
		store.put("haveSend", false);
		this.listener.owner.activity.finish();
	}
}
