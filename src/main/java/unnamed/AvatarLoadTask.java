/*
 * Loads the user's avatar into the avatar view of a WeShopUserInfoView, asking for an image sized
 * to a 70dp square and drawing it at that size.
 */
package unnamed;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 加载用户头像
 */
public final class AvatarLoadTask implements Runnable {

    /**
     * 构建新对象
     */
    public AvatarLoadTask(WeShopUserInfoView view) {
        userInfoView = view;
    }

    private WeShopUserInfoView userInfoView;

    public final void run() {
        // The same 70dp value, converted to pixels, sets the width in the image URL and both
        // target dimensions. If dipToPx maps 70dp to 140 px, all three values are 140.
        WeShopUserInfoView.getActivity(userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(userInfoView),
                ApiClient.buildImageUrl(WeShopUserInfoView.getActivity(userInfoView), WeShopUserInfoView.getUser(userInfoView).avatarUrl,
                        DeviceUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F)),
                        WeShopUserInfoView.getAvatarView(userInfoView),  DeviceUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F),
                         DeviceUtil.dipToPx(WeShopUserInfoView.getActivity(userInfoView), 70.0F), null, 0);
    }
}
