/*
 * Fetches a module page in the background and then opens it. A loading dialog appears as soon as
 * the task is constructed and is dismissed after the result is handled. On success a non-negative
 * open mode starts BaseActivity with the page and the action item's fields as extras, either
 * plainly or for a result, while a negative mode embeds a ModulePageView into the given container.
 * A failed status shows the server's message, and a missing page shows a generic load error.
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
import cn.zhui.client3769971.view.ModulePageView;

public final class PageLoadTask extends AsyncTask {
    private ModulePage modulePage;
    private ActionItem actionItem;
    private Context context;
    private InnerItem innerItem;
    private LoadingDialog progressDialog;
    private Intent intent;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private int openMode;
    private String extraParam;

    public PageLoadTask(Context context, ActionItem actionItem, String extraParam, int openMode, InnerItem innerItem, LayoutRelative rools, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.openMode = openMode;
        this.innerItem = innerItem;
        this.container = rools;
        this.layoutParams = layoutParams;
        this.extraParam = extraParam;//向服务器端请求所需要的链接
        // The dialog is created and shown here, so it appears when the task is built, before
        // execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private ModulePage loadModulePage() {
        try {
            // extraParam is appended directly to the item's action parameter, with no separator
            // between them.
            modulePage = ApiClient.loadModulePage(context, actionItem.moduleId,
                        actionItem.actionParam + extraParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modulePage;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadModulePage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        ModulePage modulePage = (ModulePage) result;
        // Decisions read the field set in the background, which holds the same page that arrives
        // as result.
        if (this.modulePage != null) {

            if (this.modulePage.status.success) {
                if (openMode >= 0) {
                    intent = new Intent(context,
                            BaseActivity.class);
                    intent.putExtra("ModulePage",
                            this.modulePage);
                    intent.putExtra("ActionItem",
                            actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID",
                            actionItem.actionId);
                    intent.putExtra("SourceID",
                            actionItem.sourceId);
                    intent.putExtra("ActionParam",
                            actionItem.actionParam);
                    intent.putExtra("InnerItem",
                            innerItem);
                    // Without keepHistory the activity is flagged NO_HISTORY, so it leaves the
                    // back stack once the user navigates away from it.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 0 starts plainly and mode 1 waits for a result under request code
                    // 60234; any larger mode starts nothing.
                    if (openMode == 0) {
                        context.startActivity(intent);
                    } else if (openMode == 1) {
                        ((Activity) context).startActivityForResult(
                                intent, 60234);
                    }
                } else {
                    // A negative mode embeds the page in place: the context is cast to
                    // BaseActivity, and the view takes the supplied layout parameters before
                    // joining the container.
                    ModulePageView view = new ModulePageView(context);
                    view.setLayoutParams(layoutParams);
                    view.setupPage((BaseActivity) context, actionItem,
                            this.modulePage);
                    container.addView(view);
                }
            } else {

                // Both the server's message and its status object go to the error display.
                ActionHelper.showError((Activity) context,
                        this.modulePage.status.message,
                        this.modulePage.status);
            }
        } else {
            ActionHelper.showError((Activity) context,
                    context.getString(R.string.load_error), null);
        }
        // Dismissed on every path, after success, a failed status or a missing page.
        progressDialog.dismiss();
        super.onPostExecute(modulePage);
    }
}
