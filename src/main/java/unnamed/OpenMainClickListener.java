/*
 * Click handler that returns to the main activity: CLEAR_TOP drops activities above an existing
 * main instance, and SINGLE_TOP lets that instance take the intent instead of being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.main;
import cn.zhui.client3769971.view.CListView;

public final class OpenMainClickListener
  implements View.OnClickListener
{
  private CListView view;

  public OpenMainClickListener(CListView paramCListView)
  {
    this.view = paramCListView;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(CListView.getActivity(this.view), main.class);
    localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    CListView.getActivity(this.view).startActivity(localIntent);
  }
}
