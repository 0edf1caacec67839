/*
 * Runnable that shows the shake-failure alert on the shake view's activity, with one OK button
 * wired to ShakeDialogCancelListener; an exception while showing it is only printed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.CShakeView;

public final class ShakeErrorDialogTask
  implements Runnable
{
  private CShakeView view;

  public ShakeErrorDialogTask(CShakeView paramCShakeView)
  {
    this.view = paramCShakeView;
  }

  @Override
  public final void run()
  {
    try
    {
      new AlertDialog.Builder(CShakeView.getActivity(this.view)).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.shake_failed)
        .setNegativeButton(R.string.ok, new ShakeDialogCancelListener(this)).show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
