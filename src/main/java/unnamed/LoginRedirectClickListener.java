/*
 * Handles the login button of the prompt shown by AccountDialogClickListener. It opens
 * LoginActivity with the isExtends extra set to true, then finishes the current activity so it is
 * removed from the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3769971.LoginActivity;

final class LoginRedirectClickListener
	implements DialogInterface.OnClickListener
{
	private AccountDialogClickListener listener;

	LoginRedirectClickListener(AccountDialogClickListener paramAccountDialogClickListener)
	{
		this.listener = paramAccountDialogClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		Intent localIntent = new Intent();
		localIntent.setClass(this.listener.owner.activity, LoginActivity.class);
		localIntent.putExtra("isExtends", true);
		this.listener.owner.activity.startActivity(localIntent);
		this.listener.owner.activity.finish();
	}
}
