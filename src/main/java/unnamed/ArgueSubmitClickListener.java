/*
 * Starts submitting the argue form: shows the activity's progress dialog, then runs
 * ArgueSubmitTask on a new thread, which dismisses that dialog when the request ends either way.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.WeShopArgueActivity;

public final class ArgueSubmitClickListener
	implements View.OnClickListener
{
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(WeShopArgueActivity paramWeShopArgueActivity)
	{
		this.activity = paramWeShopArgueActivity;
	}

	public final void onClick(View paramView)
	{
		WeShopArgueActivity.getProgressDialog(this.activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
