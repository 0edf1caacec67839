/*
 * Merges a freshly loaded page into the grid. It first empties the stored lists if a clear is
 * pending, then binds or updates the header. Next it appends the page's image records or, if there
 * are none, its feeds; a page with both shows only the records. Finally it resets the loading
 * flag, hands the page to the activity and dismisses the progress dialog.
 */
package unnamed;

import cn.zhui.client3769971.view.CListGridView;

import java.util.ArrayList;

public final class GridRefreshTask
  implements Runnable
{
  private CListGridView view;

  public GridRefreshTask(CListGridView paramCListGridView)
  {
    this.view = paramCListGridView;
  }

  @Override
  public final void run()
  {
    // GridItemClickListener sets this flag when a new filter starts, so the old items are dropped
    // before the new page is added.
    if (CListGridView.isClearPending(this.view))
    {
      CListGridView.getImageItems(this.view).clear();
      CListGridView.getFeedItems(this.view).clear();
    }
    // With both lists empty the grid has no content yet, so the header is bound fresh; otherwise
    // the existing header is updated.
    if ((CListGridView.getImageItems(this.view).size() <= 0) && (CListGridView.getFeedItems(this.view).size() <= 0))
      this.view.bindHeader(CListGridView.getPageData(this.view).header);
    else
      CListGridView.updateHeader(this.view, CListGridView.getPageData(this.view).header);
    if (CListGridView.getPageData(this.view).records.size() > 0)
    {
      for (StreamRecord localStreamRecord : (ArrayList<StreamRecord>)CListGridView.getPageData(this.view).records)
        CListGridView.getImageItems(this.view).add(localStreamRecord);
      // later pages reuse the adapter, the first page gets a new one
      if (CListGridView.getPageIndex(this.view) > 1)
      {
        try
        {
          // For example, page 2 is appended to the list and the current adapter is notified; a
          // failed cast, when the grid holds another adapter type, is swallowed.
          GridImageAdapter localGridImageAdapter = (GridImageAdapter)CListGridView.getGridView(this.view).getAdapter();
          localGridImageAdapter.items = CListGridView.getImageItems(this.view);
          localGridImageAdapter.notifyDataSetChanged();
        }
        catch (Exception localException1)
        {
        }
      }
      else
      {
        CListGridView.getGridView(this.view).setAdapter(new GridImageAdapter(this.view, CListGridView.getActivity(this.view)));
      }
    }
    else if (CListGridView.getPageData(this.view).feeds.size() > 0)
    {
      for (FeedRecord localFeedRecord : (ArrayList<FeedRecord>)CListGridView.getPageData(this.view).feeds)
        CListGridView.getFeedItems(this.view).add(localFeedRecord);
      if (CListGridView.getPageIndex(this.view) > 1)
      {
        try
        {
          GridItemAdapter localGridItemAdapter = (GridItemAdapter)CListGridView.getGridView(this.view).getAdapter();
          localGridItemAdapter.items = CListGridView.getFeedItems(this.view);
          localGridItemAdapter.notifyDataSetChanged();
        }
        catch (Exception localException2)
        {
        }
      }
      else
      {
        CListGridView.getGridView(this.view).setAdapter(new GridItemAdapter(this.view, CListGridView.getActivity(this.view)));
      }
    }
    // These steps run on every path, including a page with neither records nor feeds.
    CListGridView.setLoading(this.view, false);
    CListGridView.getActivity(this.view).applyPageData(CListGridView.getPageData(this.view));
    CListGridView.getProgressDialog(this.view).dismiss();
  }
}
