/*
 * Reloads the unfiltered shop list whenever the search box becomes empty. The keyword is cleared,
 * the page reset to 1, the list emptied and the loader started on a new thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3769971.view.WeShopAroundView;

public final class SearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView aroundView;
  
  public SearchTextWatcher(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }
  
  @Override
  public final void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Fires on any change that leaves zero characters, such as deleting the last one or setting
    // the text to empty.
    if (paramCharSequence.length() <= 0)
    {
      WeShopAroundView.setKeyword(aroundView, "");
      WeShopAroundView.setCurrentPage(aroundView, 1);
      WeShopAroundView.getShops(aroundView).clear();
      new Thread(WeShopAroundView.getLoadTask(aroundView)).start();
    }
  }
}
