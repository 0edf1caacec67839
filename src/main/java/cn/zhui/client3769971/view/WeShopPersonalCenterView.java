/*
 * Inflates the homepage layout once; bindData fills it from a loaded HomePageData and runs again
 * on every refresh. Only the first bind registers the view for activity results and starts the
 * slide-in, and later binds only redraw. A click on the follow button starts a follow or unfollow
 * task on a new thread, chosen by followState. refreshView loads page 1 with 20 entries on a
 * worker thread and binds the result on the main thread. When needsRefresh is set,
 * onActivityResult posts a PersonalCenterRefreshTask.
 */
package cn.zhui.client3769971.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;

import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.DeviceUtil;
import unnamed.DynamicImageInfo;
import unnamed.HomePageData;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterUnfollowTask;
import unnamed.PersonalCenterFollowTask;
import unnamed.PersonalCenterRefreshTask;
import unnamed.PersonalCenterSlideTask;
import unnamed.ShopPair;
import unnamed.ShopPairAdapter;

/** A user's homepage: avatar, name, fans and the follow button, the user's feed and goods two per row. */
public class WeShopPersonalCenterView extends FrameLayout implements View.OnClickListener, ActivityResultListener {
    /** The page scrolls in by this many pixels, ten at a time. */
    private static final int SLIDE = 200;
    private BaseActivity activity;
    private ActionItem item;
    /**
     * A single mutable object that is shared through getFollowState and overwritten on every bind.
     */
    private final FollowState followState = new FollowState();
    /** Set when an opened entry may have changed what the page shows. */
    private boolean needsRefresh;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View banner;
    private final TextView fansCountView;
    private final TextView followButton;
    private final ListView feedList;
    private final ListView goodsList;

    /** Whether the viewer follows the user, the fan count, and the action that changes it. */
    public static class FollowState {
        public boolean followed;
        public int fansCount;
        public ActionItem followData;
    }

    public WeShopPersonalCenterView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_personal_center, this);
        banner = findViewById(R.id.pc_banner);
        fansCountView = findViewById(R.id.pc_fans);
        followButton = findViewById(R.id.pc_follow);
        feedList = findViewById(R.id.pc_feed);
        goodsList = findViewById(R.id.pc_goods);
        followButton.setOnClickListener(this);
    }

    public void bindData(BaseActivity activity, ActionItem item, HomePageData data) {
        // activity is null only before the first bind, so registering and the slide happen once
        // per view.
        if (this.activity == null) {
            activity.resultListeners.add(this);
            new PersonalCenterSlideTask(this).execute(SLIDE, 10);
            // Shifts the content by SLIDE pixels at once; each scrollByStep then moves it back
            // toward 0 by its step.
            scrollTo(0, SLIDE);
        }
        this.activity = activity;
        this.item = item;
        ((TextView) findViewById(R.id.pc_nickname)).setText(data.user.nickname);
        // The avatar's 70 dp is converted to pixels, and that size is used both for the image URL
        // and for the decoded image.
        int size = DeviceUtil.dipToPx(activity, 70);
        activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, data.user.avatarUrl, size), (ImageView) findViewById(R.id.pc_avatar), size, size, null, 0);
        ((TextView) banner).setText(data.notice);
        // The notice must not be null; an empty notice hides the banner.
        banner.setVisibility(data.notice.equals("") ? GONE : VISIBLE);
        // Each bind posts one more hide task to run 3000 ms later, and earlier ones are not
        // removed.
        handler.postDelayed(new PersonalCenterHideTask(this), 3000);
        followState.followed = data.followed;
        followState.fansCount = data.fansCount;
        followState.followData = data.followAction;
        fansCountView.setText(activity.getString(R.string.ListView_onMenuItemsSelected_0) + " " + data.fansCount);
        // A followed user shows one string; otherwise the follow string is followed by "TA".
        followButton.setText(data.followed ? activity.getString(R.string.ListView_onMenuItemsSelected_1) : activity.getString(R.string.follow) + "TA");
        feedList.setAdapter(new PersonalCenterAdapter(this, activity, data.feed));
        ArrayList pairs = new ArrayList();
        // Goods are paired two per row; for example, 5 goods give 3 rows, and the last row has
        // goods[4] on the left and null on the right.
        for (int i = 0; i < data.goods.size(); i += 2) {
            ShopPair pair = new ShopPair(this);
            pair.left = (DynamicImageInfo) data.goods.get(i);
            pair.right = i + 1 < data.goods.size() ? (DynamicImageInfo) data.goods.get(i + 1) : null;
            pairs.add(pair);
        }
        goodsList.setAdapter(new ShopPairAdapter(this, activity, pairs));
    }

    /** The follow button follows, or unfollows when the user is followed. */
    public void onClick(View v) {
        // The task is chosen by the followed flag at the moment of the click; each click starts
        // its own thread.
        new Thread(followState.followed ? new PersonalCenterUnfollowTask(this) : new PersonalCenterFollowTask(this)).start();
    }

    /** Back from an opened entry, the page is loaded again if the entry asked for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (needsRefresh) {
            // The flag is cleared before posting, so one flagged return gives one refresh; the
            // request and result codes are ignored.
            needsRefresh = false;
            handler.post(new PersonalCenterRefreshTask(this));
        }
    }

    public static void setNeedsRefresh(WeShopPersonalCenterView view, boolean value) {
        view.needsRefresh = value;
    }

    public static int getContentWidth(WeShopPersonalCenterView view) {
        // Before layout the width is 0, so the screen width is used instead.
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    public static View getBanner(WeShopPersonalCenterView view) {
        return view.banner;
    }

    public static FollowState getFollowState(WeShopPersonalCenterView view) {
        return view.followState;
    }

    public static Context getContext(WeShopPersonalCenterView view) {
        return view.getContext();
    }

    public static Handler getHandler(WeShopPersonalCenterView view) {
        return view.handler;
    }

    /** Loads the homepage again and shows it. */
    public static void refreshView(final WeShopPersonalCenterView view) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Always requests page 1 with 20 entries; a failed status or an exception
                    // leaves the page as it was.
                    final HomePageData data = ApiClient.loadHomePage(view.activity, view.item.actionParam, 1, 20);
                    if (data.status.success) {
                        view.handler.post(new Runnable() {
                            public void run() {
                                // Rebinds with the same activity and item; because activity is
                                // already set, nothing is registered again and the slide does not
                                // run again.
                                view.bindData(view.activity, view.item, data);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static TextView getFansCountView(WeShopPersonalCenterView view) {
        return view.fansCountView;
    }

    public static TextView getFollowButton(WeShopPersonalCenterView view) {
        return view.followButton;
    }

    /** Scrolls the page one step of its slide. */
    public static void scrollByStep(WeShopPersonalCenterView view, int step) {
        view.scrollBy(0, -step);
    }
}
