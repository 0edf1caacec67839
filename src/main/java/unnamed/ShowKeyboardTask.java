/*
 * Runs on the Timer's own thread when it is scheduled. It gets the InputMethodManager through the
 * shop home view's activity context and calls toggleSoftInput with no show flags and
 * HIDE_NOT_ALWAYS as the hide flag.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3769971.view.WeShopShopHomeView;

import java.util.TimerTask;

/**
 * Toggles the soft keyboard: it shows if hidden and hides if shown.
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
    ((InputMethodManager)WeShopShopHomeView.getActivityContext(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
