package unnamed;

import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3769971.view.WeShopShopHomeView;

import java.util.TimerTask;

/**
 * Toggles the soft keyboard: it shows if hidden and hides if shown. Flag 2 is HIDE_NOT_ALWAYS.
 */
public final class ShowKeyboardTask extends TimerTask
{
  private WeShopShopHomeView view;

  public ShowKeyboardTask(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivityContext(this.view).getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}
