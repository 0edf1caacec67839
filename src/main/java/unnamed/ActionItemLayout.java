/*
 * Row view for an action item that inflates the action_item layout into itself and exposes its
 * left and right panels, image and button as public fields for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

public final class ActionItemLayout extends LinearLayout {
    public RelativeLayout leftPanel;
    public RelativeLayout rightPanel;
    public ImageView image;
    public Button actionButton;

    public ActionItemLayout(ActionView actionView, Context context) {
        super(context);
        // Inflation has to come before the lookups, since findViewById searches only this view's
        // children; before it, each field would come back null.
        inflate(context, R.layout.action_item, this);

        leftPanel = findViewById(R.id.LeftPanel);
        rightPanel = findViewById(R.id.RightPanel);
        image = findViewById(R.id.action_item_image);
        actionButton = findViewById(R.id.ActionButton);
    }
}
