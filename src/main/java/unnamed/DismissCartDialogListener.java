/*
 * Dialog button handler that only closes the dialog it belongs to; it does not keep the cart view
 * passed to its constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopOrderCartView;

public final class DismissCartDialogListener implements DialogInterface.OnClickListener
{
    public DismissCartDialogListener(WeShopOrderCartView weShopOrderCartView) {}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
