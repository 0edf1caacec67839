/*
 * On click, it starts the paired item's action through ActionHelper from the adapter's activity.
 * It then marks the personal-center view as needing a refresh on return.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

final class PersonalCenterFirstClickListener
implements View.OnClickListener
{
	private ShopPairAdapter holder;
	private DynamicImageInfo item;

	PersonalCenterFirstClickListener(ShopPairAdapter adapter, DynamicImageInfo info)
	{
		this.holder = adapter;
		this.item = info;
	}

	public final void onClick(View view)
	{
		ActionHelper.startAction(this.holder.activity, this.item.action, null);
		// Set after the action starts, so the flag is in place before that view is shown again.
		WeShopPersonalCenterView.setNeedsRefresh(this.holder.view, true);
	}
}
