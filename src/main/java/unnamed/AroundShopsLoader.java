/*
 * Fetches one page of ten shops for the selected area's id, or 0 when no area is chosen, and for
 * the current keyword, on the thread that runs it. A successful reply takes its current page and
 * page count from the reply's pagination and appends its shops to the shared shop list. postUpdate
 * follows whether the reply succeeded or not. The loading flag set at the start is cleared in this
 * class only when an exception is thrown.
 */
package unnamed;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundView;

public final class AroundShopsLoader
  implements Runnable
{
  private WeShopAroundView aroundView;
  
  public AroundShopsLoader(WeShopAroundView view)
  {
    aroundView = view;
  }
  
  @Override
  public final void run()
  {
    // Set before the request so the scroll listener, which checks isLoading, does not start
    // another page load meanwhile.
    WeShopAroundView.setLoading(aroundView, true);
    try
    {
      if (WeShopAroundView.getSelectedArea(aroundView) != null)
      {
        WeShopAroundView.setShopResult(aroundView, ApiClient.loadShops(WeShopAroundView.getActivity(aroundView), WeShopAroundView.getSelectedArea(aroundView).id, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView), 10));
      }
      else
      {
        WeShopAroundView.setShopResult(aroundView, ApiClient.loadShops(WeShopAroundView.getActivity(aroundView), 0, WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getCurrentPage(aroundView), 10));
      }
      if (WeShopAroundView.getShopResult(aroundView).status.success)
      {
        // A reply without pagination keeps the current page values, as the updater does.
        if (WeShopAroundView.getShopResult(aroundView).pagination != null)
        {
          WeShopAroundView.setCurrentPage(aroundView, WeShopAroundView.getShopResult(aroundView).pagination.currentPage);
          WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).pagination.pageCount);
        }
        if ((WeShopAroundView.getShopResult(aroundView) != null) && (WeShopAroundView.getShopResult(aroundView).shops.size() > 0)) {
          for (int i = 0; i < WeShopAroundView.getShopResult(aroundView).shops.size(); i++) {
            // Appends rather than replaces, so a fresh search must clear the list and reset the
            // page to 1 before starting this task, as the area, search and text listeners do.
            WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getShopResult(aroundView).shops.get(i));
          }
        }
      }
      WeShopAroundView.postUpdate(aroundView);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Loading is cleared so that paging can go on, and the failure is shown on the UI thread.
      WeShopAroundView.setLoading(aroundView, false);
      final BaseActivity activity = WeShopAroundView.getActivity(aroundView);
      activity.runOnUiThread(new Runnable() { public void run() {
        WeShopAroundView.showMessage(aroundView, activity, activity.getString(R.string.load_error));
      } });
    }
  }
}
