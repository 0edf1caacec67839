/*
 * Applies the last shop reply to the screen. On success it copies the pagination and creates and
 * binds the shop adapter on the first call, or refreshes the existing adapter later. It then
 * applies the reply's payload to the activity and clears the loading flag. On failure it shows the
 * status message.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class AroundShopsUpdater
  implements Runnable
{
  private WeShopAroundView aroundView;
  
  public AroundShopsUpdater(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }
  
  @Override
  public final void run()
  {
    ApiClient.logDebug("ZhuiDebug", "aroundShops.size()=" + WeShopAroundView.getShops(aroundView).size());
    if (WeShopAroundView.getShopResult(aroundView).status.success)
    {
      if (WeShopAroundView.getShopResult(aroundView).pagination != null)
      {
        WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getShopResult(aroundView).pagination.currentPage);
        WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pagination.pageCount);
      }
      if (WeShopAroundView.getShopAdapter(aroundView) == null)
      {
        WeShopAroundView.setShopAdapter(aroundView, new ShopListAdapter(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getImageLoader(aroundView), WeShopAroundView.getShops(aroundView), WeShopAroundView.getShopListView(aroundView)));
        WeShopAroundView.getShopListView(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
      }
      else
      {
        WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
      }
      WeShopAroundView.getActivity(aroundView).applyPayload(WeShopAroundView.getShopResult(aroundView).payload);
      WeShopAroundView.setLoading(aroundView, false);
    }
    else
    {
      // The loading flag stays set on this path, so the scroll listener requests no further pages
      // until a later success or a loader exception clears it.
      WeShopAroundView.showMessage(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getShopResult(aroundView).status.message);
    }
  }
}
