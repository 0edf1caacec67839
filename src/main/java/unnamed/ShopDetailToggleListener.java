/*
 * The buy button works in two steps. While the panel is collapsed, a click shows it, turns the
 * arrow and starts a panel animation task with the panel height. Once the panel is open, a click
 * starts a buy-now action with the chosen SKU and quantity, but only when the network is
 * available.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3769971.view.WeShopDetailPageView;

/**
 * 购买按钮点击：展开购买面板或进入购买页面
 */
public final class ShopDetailToggleListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;
	
	public ShopDetailToggleListener(WeShopDetailPageView detailView)
	{
		this.detailView = detailView;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (WeShopDetailPageView.isCollapsed(detailView).booleanValue())
		{
			WeShopDetailPageView.getPanel(detailView).setVisibility(View.VISIBLE);
			
			// setRotation exists from API 11, so older devices leave the arrow unturned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				WeShopDetailPageView.getArrow(detailView).setRotation(180f);
			}
			
			// Math.abs makes the height passed to the task non-negative.
			new PanelAnimationTask(detailView).execute(new Integer[] {Math.abs(WeShopDetailPageView.getPanel(detailView).getHeight()), 15});
		}
		else
		{
			if (DeviceUtil.isNetworkAvailable(WeShopDetailPageView.getActivity(detailView)))
			{
				// Appends SkuID and BuyCount to the item's action param, for example
				// '...&SkuID=12&BuyCount=2'. Without a network the click does nothing.
				String url = WeShopDetailPageView.getDetailItem(detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(detailView) + "&BuyCount=" + WeShopDetailPageView.getQuantityView(detailView).getValue();				
				ActionItem buyItem = new ActionItem();
				buyItem.type = ActionHelper.TYPE_BUY_NOW;
				buyItem.actionParam = url;
				ActionHelper.startAction(WeShopDetailPageView.getActivity(detailView), buyItem, null);
			}
		}
	}
}
