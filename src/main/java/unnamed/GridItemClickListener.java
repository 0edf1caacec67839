/*
 * Tapping a feed cell restarts the grid at page 1, filtered by that feed's id. The clear-pending
 * flag makes GridRefreshTask empty both item lists before it adds the new page. The load then runs
 * on a new thread behind the progress dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CListGridView;

final class GridItemClickListener
  implements View.OnClickListener
{
  private GridItemAdapter adapter;
  private FeedRecord item;

  GridItemClickListener(GridItemAdapter paramGridItemAdapter, FeedRecord paramFeedRecord)
  {
    this.adapter = paramGridItemAdapter;
    this.item = paramFeedRecord;
  }

  @Override
  public final void onClick(View paramView)
  {
    CListGridView.setPageIndex(this.adapter.view, 1);
    CListGridView.getQuery(this.adapter.view).filterId = this.item.id;
    CListGridView.setClearPending(this.adapter.view, true);
    CListGridView.getProgressDialog(this.adapter.view).show();
    new Thread(CListGridView.getLoadTask(this.adapter.view)).start();
  }
}
