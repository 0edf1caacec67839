/*
 * Retry button of the grid's load-error dialog. It shows the grid's progress dialog again and
 * starts the grid's load task once more.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.CListGridView;

final class GridErrorRetryListener
  implements DialogInterface.OnClickListener
{
  private GridErrorDialogTask dialogTask;

  GridErrorRetryListener(GridErrorDialogTask paramGridErrorDialogTask)
  {
    this.dialogTask = paramGridErrorDialogTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Reruns the same load task, with the page index and query left as they were.
    CListGridView.getProgressDialog(this.dialogTask.task.view).show();
    // The load runs on a new background thread. The progress dialog is shown first, so it is
    // already up when the load starts.
    new Thread(CListGridView.getLoadTask(this.dialogTask.task.view)).start();
  }
}
