/*
 * Closes the argue screen when its back control is clicked by finishing the activity it was built
 * with; no result is set here.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.WeShopArgueActivity;

public final class ArgueBackClickListener
	implements View.OnClickListener
{
	private WeShopArgueActivity activity;

	public ArgueBackClickListener(WeShopArgueActivity paramWeShopArgueActivity)
	{
		this.activity = paramWeShopArgueActivity;
	}

	public final void onClick(View paramView)
	{
		this.activity.finish();
	}
}
