/*
 * Carries the load task, the failed page result and a text. When run, it passes the result and the
 * grid view's activity to the view's showResult.
 */
package unnamed;

import cn.zhui.client3769971.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when a loaded page reports failure. It shows that page's result through the view.
 */
final class GridLoadFailureTask
  implements Runnable
{
  private String text;
  private PageResult info;
  /**
   * The load task that posted this one; its view field is the grid that shows the result.
   */
  private GridLoadTask task;

  GridLoadFailureTask(GridLoadTask paramGridLoadTask, PageResult paramPageResult, String paramString)
  {
    this.task = paramGridLoadTask;
    this.info = paramPageResult;
    this.text = paramString;
  }

  @Override
  public final void run()
  {
    this.task.view.showResult(CListGridView.getActivity(this.task.view), this.info);
    // The list built here does not leave this method.
    ArrayList localArrayList = new ArrayList();
    HashMap localHashMap = new HashMap();
    localHashMap.put("text", this.text);
    localArrayList.add(localHashMap);
  }
}
