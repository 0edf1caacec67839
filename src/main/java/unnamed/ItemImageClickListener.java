/*
 * Opens the action in a shared item's shareInfo when that item's photo is tapped. It then calls
 * setNeedsRefresh with true on the personal center view held by the adapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

final class ItemImageClickListener
  implements View.OnClickListener
{
  private FriendDynamicItem item;
  private PersonalCenterAdapter adapter;

  ItemImageClickListener(PersonalCenterAdapter paramPersonalCenterAdapter, FriendDynamicItem paramFriendDynamicItem)
  {
    this.adapter = paramPersonalCenterAdapter;
    this.item = paramFriendDynamicItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    ActionHelper.startAction(this.adapter.activity, this.item.shareInfo.action, null);
    WeShopPersonalCenterView.setNeedsRefresh(this.adapter.view, true);
  }
}
