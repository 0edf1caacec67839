/*
 * Click listener that dismisses the dialog given at construction. The submit view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3769971.view.WeShopOrderSubmitView;

public final class DialogCloseClickListener implements View.OnClickListener {

    private Dialog dialog;

    public DialogCloseClickListener(WeShopOrderSubmitView submit, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
