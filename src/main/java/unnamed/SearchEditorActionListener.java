/*
 * Runs a search when the keyboard's search, next, go or done action fires. When the input method
 * is active it hides the keyboard, restores the hint and icon for an empty box and hides the
 * cursor. The box text then becomes the keyword, and a non-empty keyword restarts the shop list at
 * page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView aroundView;
  
  public SearchEditorActionListener(WeShopAroundView view)
  {
    aroundView = view;
  }
  
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean bool = false;
    // Any other action returns false, so default handling runs.
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      if (aroundView.inputMethodManager.isActive())
      {
        aroundView.inputMethodManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchBox(aroundView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchBox(aroundView).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchBox(aroundView).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchBox(aroundView).getText().toString());
      // An empty keyword is only stored here. The reload for an emptied box comes from the text
      // watcher instead.
      if (!WeShopAroundView.getKeyword(aroundView).equals(""))
      {
        WeShopAroundView.setCurrentPage(aroundView, 1);
        WeShopAroundView.getShops(aroundView).clear();
        new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
      }
      // True for all four actions, even when no search started.
      bool = true;
    }
    return bool;
  }
}
