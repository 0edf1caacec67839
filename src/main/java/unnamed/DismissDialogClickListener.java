/*
 * Closes the dialog whatever button was pressed, ignoring the button index.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopCommentListView;

/**
 * Dismisses the clicked dialog
 *
 */
public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    
    /**
     * The view argument is neither stored nor used.
     */
    public DismissDialogClickListener(WeShopCommentListView view) {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
