/*
 * Click handler that starts the first action of the shake view's current record, so that record
 * must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.CShakeView;

final class ShakeActionClickListener
  implements View.OnClickListener
{
  private ShakeHolder owner;

  ShakeActionClickListener(ShakeHolder paramShakeHolder)
  {
    this.owner = paramShakeHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionHelper.startAction(CShakeView.getActivity(this.owner.view), (ActionItem)CShakeView.getShakeRecord(this.owner.view).actions.get(0), null);
  }
}
