/*
 * Applies a successful follow on the view's handler thread. It sets followed, shows the fan count
 * after adding one, relabels the button and replaces followData with the reply's cancelAction.
 */
package unnamed;

import cn.zhui.client3769971.R;

import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * Runs through the view's handler after a successful fetch and marks the state loaded.
 */
final class PersonalCenterFollowedTask implements Runnable {

    private PersonalCenterFollowTask outer;
    private CollectResult result;

    PersonalCenterFollowedTask(PersonalCenterFollowTask outer, CollectResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public final void run() {
        // Example: with fansCount 9 stored, the label below shows 10, and 10 stays stored.
        WeShopPersonalCenterView.getFollowState(outer.view).followed = true;
        // The fans label shows the count with the new fan.
        WeShopPersonalCenterView.getFansCountView(outer.view).setText(WeShopPersonalCenterView.getContext(outer.view).getResources().getString(R.string.ListView_onMenuItemsSelected_0) + " " + ++WeShopPersonalCenterView.getFollowState(outer.view).fansCount);
        WeShopPersonalCenterView.getFollowButton(outer.view).setText(WeShopPersonalCenterView.getContext(outer.view).getResources().getString(R.string.ListView_onMenuItemsSelected_1));
        // A null info keeps the previously stored one.
        if (result.cancelAction != null) {
            // After this, followData.actionParam is the cancel action's, and
            // PersonalCenterUnfollowTask sends that value next.
            WeShopPersonalCenterView.getFollowState(outer.view).followData = result.cancelAction;
        }
    }
}
