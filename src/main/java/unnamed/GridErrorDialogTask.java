/*
 * Runnable that GridLoadTask posts when loading throws: it shows an alert with the exception's
 * message, a retry button and an OK button, and both button listeners receive this task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CListGridView;

final class GridErrorDialogTask
  implements Runnable
{
  /**
   * Package-visible so the button listeners can reach the failed load task and its grid view.
   */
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
      // An exception while building or showing the dialog is swallowed.
      new AlertDialog.Builder(CListGridView.getActivity(this.task.view)).setIcon(R.drawable.icon).setTitle(R.string.appname)
        .setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new GridErrorRetryListener(this))
        .setNegativeButton(R.string.ok, new GridErrorExitListener(this)).show();
    }
    catch (Exception localException)
    {
    }
  }
}
