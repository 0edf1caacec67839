/*
 * Dialog button listener for the order list screen. The which argument is ignored, so every button
 * it is set on behaves the same way.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopMyOrderView;

/**
 * Dialog button handler that only closes the dialog. The view argument is not kept.
 */
public final class OrderListDialogDismissListener implements DialogInterface.OnClickListener
{
    public OrderListDialogDismissListener(WeShopMyOrderView weShopMyOrderView) {}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
