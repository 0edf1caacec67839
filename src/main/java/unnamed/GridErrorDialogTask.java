package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.view.CListGridView;

final class GridErrorDialogTask
  implements Runnable
{
  final GridLoadTask task;
  private Exception error;

  GridErrorDialogTask(GridLoadTask paramGridLoadTask, Exception paramException)
  {
    this.task = paramGridLoadTask;
    this.error = paramException;
  }

  @Override
  public final void run()
  {
    try
    {
      // The message is the exception's own text. Failures while showing, such as a closing
      // activity, are caught.
      new AlertDialog.Builder(CListGridView.getActivity(this.task.view)).setIcon(2130837672).setTitle(2131165224)
        .setMessage(this.error.getMessage()).setPositiveButton(2131165223, new ErrorDialogRetryListener2(this))
        .setNegativeButton(2131165225, new ErrorDialogExitListener2(this)).show();
    }
    catch (Exception localException)
    {
    }
  }
}
