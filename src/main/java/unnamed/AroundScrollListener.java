/*
 * Reacts to scrolling of the shop list. While the image loader reports a scroll state above zero,
 * the search box loses its cursor and, when empty, gets its hint and icon back. Reaching the end
 * of the list loads the next page on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundView;

public final class AroundScrollListener
  implements ScrollListener
{
  private WeShopAroundView aroundView;
  
  public AroundScrollListener(WeShopAroundView paramWeShopAroundView)
  {
    aroundView = paramWeShopAroundView;
  }
  
  @Override
  public final void onScroll(int paramInt1, int paramInt2, int paramInt3)
  {
    ApiClient.logDebug("ZhuiDebug", "listener.getScrollState()" + WeShopAroundView.getImageLoader(aroundView).getScrollState());
    if (WeShopAroundView.getImageLoader(aroundView).getScrollState() > 0)
    {
      WeShopAroundView.getSearchBox(aroundView).setCursorVisible(false);
      if (WeShopAroundView.getSearchBox(aroundView).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchBox(aroundView).setHint(R.string.around_search_hint);
        WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
      }
    }
    // Load the next page once the last item becomes visible
    if ((paramInt2 < paramInt3) && 
      (paramInt1 + paramInt2 == paramInt3) && (paramInt1 != WeShopAroundView.getLastItem(aroundView)))
    {
      // Example: first 7, visible 3, total 10 gives 7+3=10. Recording 7 stops the same end
      // position from starting a second load. The visible < total check skips lists that fit on
      // screen.
      WeShopAroundView.setLastItem(aroundView, paramInt1);
      if ((WeShopAroundView.getCurrentPage(aroundView) < WeShopAroundView.getPageCount(aroundView)) && 
        (!WeShopAroundView.isLoading(aroundView)))
      {
        WeShopAroundView.setRefreshing(aroundView, false);
        WeShopAroundView.incrementPage(aroundView);
        new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
      }
    }
  }
}
