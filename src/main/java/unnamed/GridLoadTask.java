/*
 * Background loader for the grid. It marks the view as loading, fetches the page for the view's
 * query and page index, and stores it on the view. If the result reports failure, the result and
 * its message go to GridLoadFailureTask on the view's handler; a successful page goes to showData.
 */
package unnamed;

import cn.zhui.client3769971.view.CListGridView;

public final class GridLoadTask
  implements Runnable
{
  final CListGridView view;

  public GridLoadTask(CListGridView paramCListGridView)
  {
    this.view = paramCListGridView;
  }

  @Override
  public final void run()
  {
    CListGridView.setLoading(this.view, true);
    try
    {
      CListGridView.setPageData(this.view, AppHelper.loadPage(CListGridView.getActivity(this.view), CListGridView.getQuery(this.view), "", CListGridView.getPageIndex(this.view), 0, CListGridView.getInnerItem(this.view)));
      // Cleared only after loadPage returns, so a first load that throws still counts as the
      // first.
      CListGridView.setFirstLoad(this.view, false);
      if (!CListGridView.getPageData(this.view).result.success)
      {
        PageResult localPageResult = CListGridView.getPageData(this.view).result;
        String str = CListGridView.getPageData(this.view).result.message;
        CListGridView.getHandler(this.view).post(new GridLoadFailureTask(this, localPageResult, str));
      }
      else
      {
        CListGridView.showData(this.view);
      }
    }
    catch (Exception localException)
    {
      // The dialog is dismissed and the loading flag reset before the error dialog is posted.
      CListGridView.getProgressDialog(this.view).dismiss();
      CListGridView.setLoading(this.view, false);
      CListGridView.getHandler(this.view).post(new GridErrorDialogTask(this, localException));
    }
  }
}
