/*
 * Builds an ActionView's content from its loaded result. Display type 0 adds each form item,
 * completes the form and appends a top-right row of command buttons; any other type builds a
 * result-set view instead. It then updates the activity title, marks the view as built and replays
 * any activity result that ActivityResultHandler stored before the view was built.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.ActionView;

import java.util.ArrayList;

public final class ViewBuildRunnable implements Runnable {
	final ActionView view;
	
	public ViewBuildRunnable(ActionView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (ActionView.getResult(view).displayType == 0) {// Build the view by actionlist
			for (int i = 0, size = ActionView.getResult(view).formItems
					.size(); i < size; ++i) {
				try {
					// The item index i is passed along, and an item that throws is skipped so that
					// the rest of the form still builds.
					ActionView.addFormItem(view, ActionView.getContainer(view), (ActionFormItem) ActionView.getResult(view).formItems
							.get(i), i);
				} catch (Exception e) {
					// Items that fail to build are skipped
				}
			}
			ActionView.completeForm(view);
		
			LinearLayout layout = new LinearLayout(ActionView.getActivity(view));
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.TOP | Gravity.RIGHT);
			if (ActionView.getResult(view).commands != null
					&& ActionView.getResult(view).commands.size() > 0) {
				for (int i = 0; i < ActionView.getResult(view).commands
						.size(); i++) {
					Button button = new Button(ActionView.getActivity(view));
					button.setBackgroundResource(R.drawable.command_button);
					button.setTextColor(view.getResources().getColor(
							R.color.command_text));
					button.setText(((ActionItem) ActionView.getResult(view).commands.get(i)).title);
					button.setTextSize(20f);
					button.setPadding(60, 15, 60, 15);
					ActionItem action = (ActionItem) ActionView.getResult(view).commands.get(i);
					ArrayList formItems = ActionView.getResult(view).formItems;
					// Every button receives the whole formItems list, and its click goes through
					// ActionView.runCommand.
					button.setOnClickListener(new ActionButtonClickListener(this, action, formItems));
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.setMargins(0, 20, 8, 0);
					layout.addView(button, lp);
					// Removing the row before adding it again keeps it as the container's last
					// child; adding a view that already has a parent would throw.
					ActionView.getContainer(view).removeView(layout);
					ActionView.getContainer(view).addView(layout, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		} else {// Build the view by resultset
			ActionView.buildResultView(view, ActionView.getContainer(view), ActionView.getResult(view));
		}
		ActionView.getActivity(view).updateTitle(ActionView.getResult(view).title, null);
		// The built flag is set before the pending check, so results that arrive later go straight
		// to handleActivityResult.
		ActionView.setBuilt(view, Boolean.valueOf(true));

		if (ActionView.hasPendingResult(view)) {
			view.handleActivityResult(ActionView.getPendingRequestCode(view), ActionView.getPendingResultCode(view), ActionView.getPendingData(view));
			// The pending flag is cleared after the replay so the same result is not handled
			// twice.
			ActionView.setPendingResult(view, Boolean.valueOf(false));
		}
	}
}
