/*
 * Runs when the user confirms giving up payment. It sets result 1 and starts BaseActivity for a
 * result with buyok false, the toUID and an ActionItem of type ActionHelper.TYPE_ORDER_RESULT,
 * then finishes the pay activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.WeShopPayActivity;

final class PayConfirmClickListener
	implements DialogInterface.OnClickListener
{
	private PayCancelClickListener listener;

	PayConfirmClickListener(PayCancelClickListener paramPayCancelClickListener)
	{
		this.listener = paramPayCancelClickListener;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.listener.activity.setResult(1);
		Intent localIntent = new Intent(this.listener.activity.getBaseContext(), BaseActivity.class);
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = ActionHelper.TYPE_ORDER_RESULT;
		localIntent.putExtra("buyok", false);
		localIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.listener.activity));
		localIntent.putExtra("ActionItem", localActionItem);
		// Unlike the success path, no ResultCode extra is added, and the activity is started
		// before finish is called.
		this.listener.activity.startActivityForResult(localIntent, 60234);
		this.listener.activity.finish();
	}
}
