/*
 * When its dialog button is pressed, starts PayCheckTask on a new thread along with the dialog,
 * keeping the network check off the UI thread. resultCode is passed on for the success screen's
 * intent.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.WeShopPayActivity;

public final class PayCheckDialogClickListener
	implements DialogInterface.OnClickListener
{
	final WeShopPayActivity activity;
	final int resultCode;

	public PayCheckDialogClickListener(WeShopPayActivity paramWeShopPayActivity, int paramInt)
	{
		this.activity = paramWeShopPayActivity;
		this.resultCode = paramInt;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		new Thread(new PayCheckTask(this, paramDialogInterface)).start();
	}
}
