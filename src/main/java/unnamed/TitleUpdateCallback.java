/*
 * Callback that updates the activity title when an ActionView load finishes.
 */
package unnamed;

import cn.zhui.client3769971.view.ActionView;

/**
 * When the load finishes, updates the activity title. A null title keeps the current title.
 */
public final class TitleUpdateCallback implements ActionCallback {
	private ActionView view;
	private ActionResult result;
	
	public TitleUpdateCallback(ActionView view, ActionResult result) {
		this.view = view;
		this.result = result;
	}

	@Override
	public final void execute() {
		if (result.title != null) {
			// No second argument is passed to updateTitle. The result object is read at execute
			// time, not when the callback is built.
			ActionView.getActivity(view).updateTitle(result.title, null);
		}
	}
}
