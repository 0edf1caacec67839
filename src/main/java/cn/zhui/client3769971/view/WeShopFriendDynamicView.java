/*
 * Shows a loaded friends' feed in a ListView that fills the view. bindData computes the photo size
 * from the screen width and hands the entries to a FriendDynamicAdapter, which is given this view.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.BaseActivity;
import unnamed.DeviceUtil;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicResult;

/** The friends' feed (FriendDynamicLoadTask): one row per entry, in five kinds (FriendDynamicAdapter). */
public class WeShopFriendDynamicView extends RelativeLayout {
    private final ListView listView;
    /** The side of a photo in a row of three. */
    private int imageSize;

    public WeShopFriendDynamicView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the feed that was loaded. */
    public void bindData(BaseActivity activity, FriendDynamicResult result) {
        // Screen width minus 90 dp, split in three with integer division: if dipToPx gives 270 for
        // 90 dp, a 1080 px screen yields (1080 - 270) / 3 = 270.
        imageSize = (activity.screenWidth - DeviceUtil.dipToPx(activity, 90)) / 3;
        // Each call replaces the adapter with a new one over result.items.
        listView.setAdapter(new FriendDynamicAdapter(this, activity, result.items));
    }

    public static int getImageSize(WeShopFriendDynamicView view) {
        return view.imageSize;
    }

    public ListView getListView() {
        return listView;
    }
}
