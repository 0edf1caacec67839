/*
 * Opens a catalog entry's action when it is clicked. Pay-list actions open only when the network
 * is available, passing "1" or "0" depending on whether the app config is enabled. Cart and all
 * other types start directly with no inner item.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3769971.main;

final class CatalogClickListener implements View.OnClickListener {
	private ActionListAdapter holder;
	private ActionItem action;
	
	CatalogClickListener(ActionListAdapter holder, ActionItem action) {
		this.holder = holder;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		if (action.type != ActionHelper.TYPE_CART && action.type != ActionHelper.TYPE_PAY_LIST) {
			ActionHelper.startAction((Context) holder.context, action, (InnerItem) null);
		} else if (action.type == ActionHelper.TYPE_PAY_LIST) {
			// With no network available, the click does nothing.
			if (DeviceUtil.isNetworkAvailable((Context) holder.context)) {
				if (main.getConfig(holder.activity).enabled) {
					ActionHelper.openActionWithParam(holder.activity, action, "1", null, null);
				} else {
					ActionHelper.openActionWithParam(holder.activity, action, "0", null, null);
				}
			}
		} else {
			ActionHelper.startAction((Context) holder.context, action, (InnerItem) null);
		}
	}
}
