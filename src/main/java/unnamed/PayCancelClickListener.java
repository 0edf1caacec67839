/*
 * Asks the user to confirm giving up payment. The forward button runs PayConfirmClickListener,
 * which reaches the activity through this listener's field. The cancel button has no listener, so
 * it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.WeShopPayActivity;

public final class PayCancelClickListener
	implements View.OnClickListener
{
	final WeShopPayActivity activity;

	public PayCancelClickListener(WeShopPayActivity paramWeShopPayActivity)
	{
		this.activity = paramWeShopPayActivity;
	}

	public final void onClick(View paramView)
	{
		new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.pay_give_up).setPositiveButton(R.string.forward, new PayConfirmClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
