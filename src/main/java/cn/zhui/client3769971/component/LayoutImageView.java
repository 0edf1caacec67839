/*
 * A horizontal row that setImageResource rebuilds from scratch, adding one square, center-cropped
 * image per entry with a 4dp gap and loading each through the activity's image loader and default
 * image.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3769971.BaseActivity;
import unnamed.ApiClient;
import unnamed.DeviceUtil;
import unnamed.ImageItem;

/** A row of small pictures, one per URL. */
public class LayoutImageView extends LinearLayout {
    public LayoutImageView(Context context) {
        this(context, null);
    }

    public LayoutImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the pictures of a list of addresses or of ImageItems. */
    public void setImageResource(BaseActivity activity, List urls) {
        // Clearing first means repeated calls replace the pictures instead of adding to them.
        removeAllViews();
        // 60dp in pixels, used both for the view's size and for the image size requested.
        int size = DeviceUtil.dipToPx(activity, 60);
        // Entries may be ImageItems, whose url is used, or Strings; any other type fails the cast.
        // An empty list leaves the row empty.
        for (Object url : urls) {
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = DeviceUtil.dipToPx(activity, 4);
            addView(image, params);
            activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, url instanceof ImageItem ? ((ImageItem) url).url : (String) url, size, size), image, activity.defaultImage, size, size, null, 0);
        }
    }
}
