/*
 * Opens the image-viewing dialog activity for a form item when its view is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3769971.ImageViewDialogActivity;
import cn.zhui.client3769971.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
    private ActionView actionView;
    private ActionFormItem item;

    public ActionImageClickListener(ActionView actionView, ActionFormItem item) {
        this.actionView = actionView;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent myIntent = new Intent(ActionView.getActivity(actionView), ImageViewDialogActivity.class);
        // The item's source id travels as the "SourceID" extra and is the only data this listener
        // passes from the item.
        myIntent.putExtra("SourceID", item.sourceId);
        ActionView.getActivity(actionView).startActivity(myIntent);
    }
}
