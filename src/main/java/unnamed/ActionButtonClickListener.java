/*
 * Click handler for one command button built by ViewBuildRunnable; on click it passes that command
 * and the whole form item list to ActionView.runCommand, using the clicked view's context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements View.OnClickListener {
	private ViewBuildRunnable owner;
	private ActionItem action;
	private ArrayList values;
	
	ActionButtonClickListener(ViewBuildRunnable owner, ActionItem action, ArrayList values) {
		this.owner = owner;
		this.action = action;
		this.values = values;
	}

	@Override
	public final void onClick(View v) {
		ActionView.runCommand(owner.view, v.getContext(), action, values);
	}
}
