/*
 * Posted to the pay activity's handler once payment is confirmed. It dismisses the check dialog,
 * sets result 1 and finishes the activity. It then starts BaseActivity with buyok true, the toUID,
 * an ActionItem of type 200003 and the stored result code.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.WeShopPayActivity;

final class PayCheckSuccessRunnable
	implements Runnable
{
	private PayCheckTask task;

	PayCheckSuccessRunnable(PayCheckTask paramPayCheckTask)
	{
		this.task = paramPayCheckTask;
	}

	public final void run()
	{
		this.task.dialog.dismiss();
		this.task.listener.activity.setResult(1);
		this.task.listener.activity.finish();
		Intent localIntent = new Intent(this.task.listener.activity.getBaseContext(), BaseActivity.class);
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = 200003;
		localIntent.putExtra("buyok", true);
		localIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.task.listener.activity));
		localIntent.putExtra("ActionItem", localActionItem);
		localIntent.putExtra("ResultCode", this.task.listener.resultCode);
		this.task.listener.activity.startActivityForResult(localIntent, 60234);
	}
}
