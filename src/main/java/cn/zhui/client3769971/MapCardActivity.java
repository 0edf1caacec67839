/*
 * loadCard reads the MapItem from the "mapitem" extra and posts MapCardRunnable to the main looper
 * to fill in the card. Other classes register the card's views through the static setters and read
 * them back through the getters, so every setter must run before the posted runnable uses the
 * views. The avatar is sized as a square from one dimension resource.
 */
package cn.zhui.client3769971;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardRunnable;
import unnamed.MapItem;

/**
 * The contact card of a point on a map ("mapitem"): avatar, title, company, department and phone;
 * the dial row dials the phone. BaseActivity shows its MapCardView.
 */
public class MapCardActivity extends BaseActivity {
    private MapItem card;
    private ImageView avatarView;
    private TextView titleView;
    private TextView companyView;
    private TextView departmentView;
    private TextView phoneView;
    private RelativeLayout dialLayout;

    /** Takes the card from the extras and shows it once the card's views are in place. */
    public static void loadCard(MapCardActivity activity) {
        // Null when the extra is absent; an extra of another type throws ClassCastException.
        activity.card = (MapItem) activity.getIntent().getSerializableExtra("mapitem");
        // Posting to the main looper defers the fill until the current main-thread work, which
        // sets up the views, has finished.
        new Handler(Looper.getMainLooper()).post(new MapCardRunnable(activity));
    }

    public static MapItem getCard(MapCardActivity activity) {
        return activity.card;
    }

    public static int getImageWidth(MapCardActivity activity) {
        // The dimension converted to whole pixels for the current screen density.
        return activity.getResources().getDimensionPixelSize(R.dimen.mapcard_avatar);
    }

    public static int getImageHeight(MapCardActivity activity) {
        // Returns the width again, so the avatar is always square.
        return getImageWidth(activity);
    }

    public static ImageView getAvatarView(MapCardActivity activity) {
        return activity.avatarView;
    }

    public static void setAvatarView(MapCardActivity activity, ImageView view) {
        activity.avatarView = view;
    }

    public static TextView getTitleView(MapCardActivity activity) {
        return activity.titleView;
    }

    public static void setTitleView(MapCardActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static TextView getCompanyView(MapCardActivity activity) {
        return activity.companyView;
    }

    public static void setCompanyView(MapCardActivity activity, TextView view) {
        activity.companyView = view;
    }

    public static TextView getDepartmentView(MapCardActivity activity) {
        return activity.departmentView;
    }

    public static void setDepartmentView(MapCardActivity activity, TextView view) {
        activity.departmentView = view;
    }

    /** The card's position line shows the phone number, in the dial row. */
    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static RelativeLayout getDialLayout(MapCardActivity activity) {
        return activity.dialLayout;
    }

    public static void setDialLayout(MapCardActivity activity, RelativeLayout layout) {
        activity.dialLayout = layout;
    }
}
