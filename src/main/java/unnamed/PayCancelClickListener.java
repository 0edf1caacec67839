package unnamed;

import android.app.AlertDialog;
import android.view.View;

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
		new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165385).setPositiveButton(2131165221, new PayConfirmClickListener(this)).setNegativeButton(2131165222, null).show();
	}
}
