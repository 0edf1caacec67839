/*
 * An ImageView subclass with only the inflating constructor, so it draws just as ImageView does.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of a shop row; drawn as a plain image. */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
