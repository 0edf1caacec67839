/*
 * Handles taps on an order row's second action by asking, in a dialog, whether to go ahead. The
 * confirm button runs the action and cancel closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3769971.R;

/** The second action of an order row asks to be confirmed before it runs. */
final class SecondActionClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderGroup group;

    SecondActionClickListener(OrderListAdapter adapter, OrderGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // The "#" in the confirm text is replaced by the title of actions[1], so the group must
        // hold at least two actions. Both buttons get back to the adapter through this listener or
        // its view.
        new AlertDialog.Builder(adapter.activity).setTitle(R.string.appname)
                .setMessage(adapter.activity.getString(R.string.order_confirm_action).replace("#", ((ActionItem) group.actions.get(1)).title))
                .setPositiveButton(R.string.forward, new ConfirmOrderClickListener(this))
                .setNegativeButton(R.string.cancel, new OrderListDialogDismissListener(adapter.view)).show();
    }
}
