/*
 * Starts actions from clicks: as a View listener it starts the one ActionItem it was built with,
 * and as a dialog listener it maps the chosen row onto pageResult's actions.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3769971.view.ContentShowView;

public final class ActionItemClickListener implements
		DialogInterface.OnClickListener, View.OnClickListener {
	private ContentShowView contentShowView;
	private PageResult pageResult;
	private Context context;
	/**
	 * Only the dialog constructor sets contentShowView, pageResult and items, and only the row
	 * constructors set action, so each instance suits just one of the two onClick methods.
	 */
	private CharSequence[] items;
	private ActionItem action;

	/** A home row: the click opens its action. */
	public ActionItemClickListener(ActionListAdapter adapter, ActionItem action) {
		this.context = adapter.context;
		this.action = action;
	}

	/** A menu row: the click opens its action. */
	public ActionItemClickListener(MenuAdapter adapter, ActionItem action) {
		this.context = adapter.activity;
		this.action = action;
	}

	public ActionItemClickListener(ContentShowView contentShowView,
			PageResult pageResult, Context context, CharSequence[] items) {
		this.contentShowView = contentShowView;
		this.pageResult = pageResult;
		this.context = context;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With 3 actions, rows 0 to 2 start that action, row 3 reruns loadContent on a new thread
		// unless noRetry is set, and any later row does nothing.
		if (which < pageResult.actions.size()) {
			ActionHelper.startAction(this.context, (ActionItem) pageResult.actions.get(which), null);
		} else if (which == pageResult.actions.size() && pageResult.noRetry == false) {
			new Thread(contentShowView.loadContent).start();
		} else {
			CharSequence[] selectedItems = this.items;
		}

	}

	@Override
	public void onClick(View v) {
		ActionHelper.startAction(this.context, this.action, null);
	}
}
