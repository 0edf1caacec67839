/*
 * Runs on the view's handler after PersonalCenterUnfollowTask succeeds. It mirrors
 * PersonalCenterFollowedTask, with the count going down and collectAction taking over followData.
 */
package unnamed;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * Switches the personal-center view to the not-followed state, refreshes the fans and
 * follow-button labels, and keeps any follow data returned with the result.
 */
final class PersonalCenterUnfollowedTask
  implements Runnable
{
  private CollectResult info;
  private PersonalCenterUnfollowTask host;

  PersonalCenterUnfollowedTask(PersonalCenterUnfollowTask paramPersonalCenterHost, CollectResult paramCollectResult)
  {
    this.host = paramPersonalCenterHost;
    this.info = paramCollectResult;
  }

  @Override
  public final void run()
  {
    // Example: with fansCount 10, the label below shows 9, and 9 stays stored.
    WeShopPersonalCenterView.getFollowState(this.host.view).followed = false;
    // The label shows the count without the viewer.
    WeShopPersonalCenterView.getFansCountView(this.host.view).setText(WeShopPersonalCenterView.getContext(this.host.view).getResources().getString(R.string.ListView_onMenuItemsSelected_0) + " " + --WeShopPersonalCenterView.getFollowState(this.host.view).fansCount);
    WeShopPersonalCenterView.getFollowButton(this.host.view).setText(WeShopPersonalCenterView.getContext(this.host.view).getResources().getString(R.string.follow) + "TA");
    // When collectAction is present, it replaces followData, so the next follow request uses its
    // actionParam. A null one leaves the old data in place.
    if (this.info.collectAction != null)
    {
      WeShopPersonalCenterView.getFollowState(this.host.view).followData = this.info.collectAction;
    }
  }
}
