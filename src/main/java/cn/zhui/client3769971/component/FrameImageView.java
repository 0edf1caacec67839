/*
 * An image view with a fixed opaque background and center-crop scaling, which fills the view and
 * trims whatever overflows.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image of a page module, in a thin frame. */
public class FrameImageView extends ImageView {
    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE0E0E0);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
