/*
 * Exit button of the grid's load-error dialog. It reaches the grid view through
 * dialogTask.task.view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.CListGridView;

final class GridErrorExitListener
  implements DialogInterface.OnClickListener
{
  /**
   * Through this task's load task, the listener finds the grid view whose activity it closes.
   */
  private GridErrorDialogTask dialogTask;

  GridErrorExitListener(GridErrorDialogTask paramGridErrorDialogTask)
  {
    this.dialogTask = paramGridErrorDialogTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Finishes the whole hosting activity, not just the dialog.
    CListGridView.getActivity(this.dialogTask.task.view).finish();
  }
}
