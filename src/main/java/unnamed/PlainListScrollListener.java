/*
 * Starts loading the next page when the list is scrolled to its end. The view's recorded last
 * index means one position starts at most one load.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListView;

public final class PlainListScrollListener
  implements ScrollListener
{
  private CListView view;

  public PlainListScrollListener(CListView paramCListView)
  {
    this.view = paramCListView;
  }

  @Override
  public final void onScroll(int paramInt1, int paramInt2, int paramInt3)
  {
    // load the next page once the list is scrolled to its end
    if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3) && (paramInt1 != CListView.getLastVisibleIndex(this.view)))
    {
      // Example: with paramInt1 12, paramInt2 8 and paramInt3 20, the end is reached. 12 is
      // recorded, so a repeat callback at 12 does nothing.
      CListView.setLastVisibleIndex(this.view, paramInt1);
      // A load starts only while pages remain and no load is running.
      if ((CListView.getPage(this.view) < CListView.getPageCount(this.view)) && (!CListView.isLoading(this.view)))
      {
        // Refresh mode off, so the loaded page is added to the list.
        CListView.setRefreshMode(this.view, false);
        CListView.nextPage(this.view);
        CListView.getFooterView(this.view).setVisibility(View.VISIBLE);
        new Thread(CListView.getLoadTask(this.view)).start();
      }
    }
  }
}
