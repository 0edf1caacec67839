package cn.zhui.client3769971.component;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import unnamed.ModulePage;

/** The native layout of a module page; its module widgets come in with the module area. */
public class ModulePageLayout extends LinearLayout {
    public ModulePageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows a newly loaded page in place of the one before. */
    public void bind(ModulePage page, Activity activity) {
        removeAllViews();
    }
}
