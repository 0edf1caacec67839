/*
 * Runs when the order confirmation dialog is accepted. It completes the parameters of the group's
 * two actions, then starts the second action with the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3769971.view.WeShopMyOrderView;

final class ConfirmOrderClickListener implements DialogInterface.OnClickListener
{
    private SecondActionClickListener holder;

    ConfirmOrderClickListener(SecondActionClickListener holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The group needs at least two actions and one item, since the ids come from its first
        // item. The indexOf checks stop the parameters from growing on repeat confirmations,
        // because actionParam is changed in place: "a=1" with item 7 and order 9 becomes
        // "a=1&itemid=7&OID=9" once and then stays as it is.
        if (((ActionItem)this.holder.group.actions.get(1)).actionParam.indexOf("itemid") < 0)
            ((ActionItem)this.holder.group.actions.get(1)).actionParam = (((ActionItem)this.holder.group.actions.get(1)).actionParam + "&itemid=" + ((OrderItem)this.holder.group.items.get(0)).itemId);

        if (((ActionItem)this.holder.group.actions.get(1)).actionParam.indexOf("OID") < 0)
            ((ActionItem)this.holder.group.actions.get(1)).actionParam = (((ActionItem)this.holder.group.actions.get(1)).actionParam + "&OID=" + ((OrderItem)this.holder.group.items.get(0)).orderId);

        if (((ActionItem)this.holder.group.actions.get(0)).actionParam.indexOf("toUID") < 0)
            ((ActionItem)this.holder.group.actions.get(0)).actionParam = (((ActionItem)this.holder.group.actions.get(0)).actionParam + "&toUID=" + this.holder.group.sellerUid);

        ((ActionItem)this.holder.group.actions.get(1)).confirmed = true;
        ActionHelper.startAction(this.holder.adapter.activity, (ActionItem)this.holder.group.actions.get(1), null, WeShopMyOrderView.getActionCallback(this.holder.adapter.view));
    }
}
