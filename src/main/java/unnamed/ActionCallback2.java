package unnamed;

import cn.zhui.client3769971.view.ActionView;

/**
 * When the load finishes, updates the activity title. A null title keeps the current title.
 */
public final class ActionCallback2 implements ActionCallback {
	private ActionView view;
	private ActionResult result;
	
	public ActionCallback2(ActionView view, ActionResult result) {
		this.view = view;
		this.result = result;
	}

	@Override
	public final void execute() {
		if (result.title != null) {
			ActionView.getActivity(view).updateTitle(result.title, null);
		}
	}
}
