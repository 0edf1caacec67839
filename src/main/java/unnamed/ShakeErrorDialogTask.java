package unnamed;

import android.app.AlertDialog;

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
      // Shows a fixed message with only a negative button. A failure while showing is printed and
      // not rethrown.
      new AlertDialog.Builder(CShakeView.getActivity(this.view)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165407)
        .setNegativeButton(2131165225, new ShakeDialogCancelListener(this)).show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
