/*
 * Stacks one image per address in the list into a vertical column inside a scroll view. The
 * activity's image loader fetches each image at the screen's width and shows the activity's
 * default image until then.
 */
package cn.zhui.client3769971.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import cn.zhui.client3769971.BaseActivity;
import unnamed.ApiClient;

/** A goods' picture/text detail: its pictures one under another, screen-wide. */
public class PicturesView extends ScrollView {
    public PicturesView(BaseActivity activity, List<String> pictures) {
        super(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        for (String url : pictures) {
            ImageView image = new ImageView(activity);
            // With adjusted bounds, full width and wrap-content height, each picture keeps its
            // proportions instead of filling a fixed box.
            image.setAdjustViewBounds(true);
            column.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, url, activity.screenWidth, 0), image, activity.defaultImage, activity.screenWidth, 0, null, 0);
        }
    }
}
