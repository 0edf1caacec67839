/*
 * Second-cell counterpart of the first listener. It starts the paired item's action through
 * ActionHelper and flags the personal-center view for refresh.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

final class PersonalCenterSecondClickListener
implements View.OnClickListener
{
	private ShopPairAdapter holder;
	private DynamicImageInfo item;

	PersonalCenterSecondClickListener(ShopPairAdapter adapter, DynamicImageInfo info)
	{
		this.holder = adapter;
		this.item = info;
	}

	public final void onClick(View view)
	{
		ActionHelper.startAction(this.holder.activity, this.item.action, null);

		// Marks the view stale after the action has been started.
		WeShopPersonalCenterView.setNeedsRefresh(this.holder.view, true);
	}
}
