/*
 * Switches the detail page to tab 0 on any click, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * 标题切换的处理
 */
public final class ShopDetailTabListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;
	
	public ShopDetailTabListener(WeShopDetailPageView detailView)
	{
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View v)
	{
		detailView.setTab(0);
	}
}
