package cn.zhui.client3769971.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A content page; the members come in with the content area. */
public class ContentShowView extends FrameLayout {
    public Runnable loadContent;

    public ContentShowView(Context context) {
        super(context);
    }
}
