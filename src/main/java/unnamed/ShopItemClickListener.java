/*
 * Opens a shop's detail on a tap. It builds an action item of the around-shop-detail type and runs
 * an AroundShopDetailTask with the tapped shop's id, read from the shared shop list at the tapped
 * position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class ShopItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;
  
  public ShopItemClickListener(WeShopAroundView view)
  {
    aroundView = view;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = ActionHelper.TYPE_AROUND_SHOP_DETAIL;
    new AroundShopDetailTask(WeShopAroundView.getActivity(aroundView), localActionItem, 1, ((ShopInfo)WeShopAroundView.getShops(aroundView).get(paramInt)).shopId, null, null, null).execute();
  }
}
