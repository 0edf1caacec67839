/*
 * A Gallery subclass with only the inflating constructor, so it lays out and scrolls just as
 * Gallery does.
 */
package cn.zhui.client3769971.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The banner's strip of images, one per screen width. */
public class MyGallery extends Gallery {
    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
