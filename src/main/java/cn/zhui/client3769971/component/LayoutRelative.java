/*
 * A RelativeLayout with only the Context constructor, so it can be created in code but not
 * inflated from XML.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.widget.RelativeLayout;

/** The container that screens are shown in, inside BaseActivity or inline. */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }
}
