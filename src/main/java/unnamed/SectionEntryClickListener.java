/*
 * Opens, through ActionHelper, the action attached to a friend-feed item's first image. The
 * activity comes from the WeShopUserInfoView that showed the item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 点击条目执行监听事件
 */
public final class SectionEntryClickListener implements View.OnClickListener {

    private WeShopUserInfoView userInfoView;

    private FriendDynamicItem item;

    /**
     * 构建新对象
     */
    public SectionEntryClickListener(WeShopUserInfoView view, FriendDynamicItem item) {
        this.userInfoView = view;
        this.item = item;
    }

    /**
     * This opens the first image's action, so an item with an empty imageList throws here.
     */
    public final void onClick(View v) {
        // The activity is fetched from the view at click time rather than kept in a field, and no
        // extra argument is passed.
        ActionHelper.startAction(WeShopUserInfoView.getActivity(userInfoView),
        		((DynamicImageInfo)item.content.imageList.get(0)).action, null);
    }
}
