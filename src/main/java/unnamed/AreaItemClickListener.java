/*
 * Handles a tap in the area popup list. The tapped area becomes the selected one, the popup
 * closes, and the shop list starts again from an empty list before a background load runs.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class AreaItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;
  
  public AreaItemClickListener(WeShopAroundView view)
  {
    aroundView = view;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AreaInfo localAreaInfo = (AreaInfo)WeShopAroundView.getAreas(aroundView).get(paramInt);
    WeShopAroundView.setSelectedArea(aroundView, localAreaInfo);
    WeShopAroundView.getAreaPopup().dismiss();
    // Page 1 and an empty list are set before the load starts, so the loader's appends start over
    // for the new area.
    WeShopAroundView.setCurrentPage(aroundView, 1);
    WeShopAroundView.getShops(aroundView).clear();
    WeShopAroundView.getAreaText(aroundView).setText(WeShopAroundView.getSelectedArea(aroundView).name);
    new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
  }
}
