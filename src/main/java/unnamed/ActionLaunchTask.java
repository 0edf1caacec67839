/*
 * Fetches an action's result through ApiClient off the UI thread, then either opens BaseActivity
 * with the result and the action's details as extras or adds a new ActionView to a given
 * container. The loading dialog appears as soon as the task is constructed and is dismissed in
 * onPostExecute on every outcome, including errors. The launch mode picks the path, and a failed
 * or unsuccessful fetch shows an error instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.LayoutRelative;
import cn.zhui.client3769971.view.ActionView;

public final class ActionLaunchTask extends AsyncTask {
	private ActionResult result;
	private Context context;
	private ActionItem action;
	private String actionParam;
	private int shareType;
	/**
	 * 0 calls startActivity, 1 calls startActivityForResult with request code 60234, and any
	 * negative value builds the ActionView in place; other positive values build the intent
	 * without starting it.
	 */
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private LoadingDialog progressDialog;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params) {
		result = fetchResult();
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		ActionResult result2 = (ActionResult) result;
		// A null result means the fetch threw or returned nothing, so the generic load error is
		// shown with no status.
		if (this.result != null) {
			if (this.result.status.success) {
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ApiFormShowList", this.result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("ShareType", shareType);
					// Without keepHistory the launched activity is not kept on the back stack once
					// the user leaves it.
					if (!action.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						Activity activity = (Activity) context;
						activity.startActivityForResult(intent, 60234);
					}
				} else {
					ActionView view = new ActionView(context);
					view.setLayoutParams(layoutParams);
					view.setup((BaseActivity) context, action, this.result,
							0);
					container.addView(view);
				}
			} else {
				ActionHelper.showError((Activity) context,
						this.result.status.message, this.result.status);
			}
		} else {
			ActionHelper.showError((Activity) context,
					context.getString(R.string.load_error),
					null);
		}
		progressDialog.dismiss();
		super.onPostExecute(result2);
	}

	public ActionLaunchTask(Context context, ActionItem action, String actionParam, int shareType,
		int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.actionParam = actionParam;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	private ActionResult fetchResult() {
		try {
			// The action's stored parameter string comes first and the extra one from the
			// constructor is appended to it, e.g. "&a=1" followed by "&b=2".
			result = ApiClient.fetchAction(context, action.zid, action.actionId,
					action.sourceId, (action.actionParam + actionParam), action, false);
		} catch (Exception e) {
			// On failure the field keeps its earlier value, which is null on a first run, so
			// onPostExecute takes the load-error path.
			e.printStackTrace();
		}
		return result;
	}
}
