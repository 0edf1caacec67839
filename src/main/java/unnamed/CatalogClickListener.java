package unnamed;

import android.view.View;

import cn.zhui.client3769971.main;

/**
 * Opens a catalog action. Type 260 opens only when DeviceUtil reports the device is available, and
 * it passes "1" or "0" from the main config.
 */
final class CatalogClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;
	private ActionItem action;
	
	CatalogClickListener(ActionListAdapter adapter, ActionItem action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public final void onClick(View v) {
		if (action.type != ActionHelper.TYPE_CART && action.type != ActionHelper.TYPE_PAY_LIST) {
			ActionHelper.startAction(adapter.context, action, null);
		} else if (action.type == ActionHelper.TYPE_PAY_LIST) {
			// When not available, the click does nothing.
			if (DeviceUtil.isNetworkAvailable(adapter.context)) {
				if (main.getConfig(adapter.activity).enabled) {
					ActionHelper.openActionWithParam(adapter.activity, action, "1", null, null);
				} else {
					ActionHelper.openActionWithParam(adapter.activity, action, "0", null, null);
				}
			}
		} else {
			ActionHelper.startAction(adapter.context, action, null);
		}
	}
}
