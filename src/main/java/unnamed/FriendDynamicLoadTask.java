/*
 * Loads friend dynamics in the background behind a loading dialog and then hands the result on.
 * The dialog appears as soon as the task is built; doInBackground calls
 * ApiClient.getFriendDynamics, and onPostExecute, on the UI thread, either opens BaseActivity with
 * the result and the action's fields or, for a negative mode, adds a WeShopFriendDynamicView to
 * the given container. A null result or a failed status shows an error through ActionHelper
 * instead, and the dialog is dismissed at the end in every case.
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
import cn.zhui.client3769971.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {
    private Context context;
    private LayoutRelative container;
    private FriendDynamicResult result;
    private InnerItem innerItem = null;
    private ActionItem actionItem = null;
    /**
     * mode selects the outcome: 0 starts the activity, 1 starts it for result with code 60234, any
     * other non-negative value builds the intent but starts nothing, and a negative value embeds
     * the view.
     */
    private int mode = 0;
    private RelativeLayout.LayoutParams layoutParams = null;
    private LoadingDialog dialog = null;
    private Intent intent = null;

    public FriendDynamicLoadTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = i;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        this.dialog = LoadingDialog.create(this.context);
        this.dialog.show();
    }

    private FriendDynamicResult loadFriendDynamics() {
        try {
            this.result = ApiClient.getFriendDynamics(this.context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
        return this.result;
    }

    @Override // android.os.AsyncTask
    protected final Object doInBackground(Object[] objArr) {
        return loadFriendDynamics();
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(Object obj) {
        FriendDynamicResult friendDynamicResult = (FriendDynamicResult) obj;
        if (this.result != null) {
            if (this.result.status.success) {
                if (this.mode >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.result);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Unless the action asks to keep history, the opened activity is not kept on
                    // the back stack.
                    if (!this.actionItem.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.mode == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // The negative-mode path needs a BaseActivity context and the layout params
                    // given to the constructor.
                    WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(this.context);
                    weShopFriendDynamicView.setLayoutParams(this.layoutParams);
                    weShopFriendDynamicView.bindData((BaseActivity) this.context, this.result);
                    this.container.addView(weShopFriendDynamicView);
                }
            } else {
                ActionHelper.showError((Activity) this.context, this.result.status.message, this.result.status);
            }
        } else {
            ActionHelper.showError((Activity) this.context, this.context.getString(R.string.load_error), null);
        }
        this.dialog.dismiss();
        super.onPostExecute(friendDynamicResult);
    }
}
