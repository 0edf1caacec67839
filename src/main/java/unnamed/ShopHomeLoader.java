/*
 * AsyncTask that fetches a shop's home page data in the background, then either opens it in a new
 * screen or places it in a given container. The constructor shows a loading dialog at once,
 * doInBackground calls loadHome, and onPostExecute picks the outcome from the stored homeResult.
 * The mode value chooses the outcome: 0 starts an activity, 1 starts it for a result with request
 * code 60234, and a negative mode adds a WeShopShopHomeView to the container.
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
import cn.zhui.client3769971.view.WeShopShopHomeView;

public final class ShopHomeLoader extends AsyncTask
{
    private Context context;
    private ActionItem action;
    private ShopHomeResponse homeResult;
    private Intent intent;
    private LoadingDialog progressDialog;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    public ShopHomeLoader(Context myContext, ActionItem myAction, int mode, InnerItem item, LayoutRelative view, RelativeLayout.LayoutParams params)
    {
        this.context = myContext;
        this.action = myAction;
        this.mode = mode;
        this.innerItem = item;
        this.container = view;
        this.layoutParams = params;
        this.progressDialog = LoadingDialog.create(myContext);
        this.progressDialog.show();
    }

    // 请求店铺首页数据
    private final ShopHomeResponse loadHome()
    {
        try
        {
            // The action's parameter string goes directly after "?", so it must already be in
            // query form.
            String url = UrlConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + UrlConfig.extension + "?" + this.action.actionParam + UrlConfig.getCommonParams(context);
            this.homeResult = new ShopHomeResponse(HttpClient.request(context, url, 0, true, false));
        }
        catch (Exception e)
        {
            // On failure homeResult stays null, which onPostExecute reports as a load error; the
            // dialog is dismissed here and again there.
            e.printStackTrace();
            this.progressDialog.dismiss();
        }
        return this.homeResult;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return this.loadHome();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (this.homeResult != null)
        {
            if (this.homeResult.status.success)
            {
                // A mode above 1 builds the intent but starts nothing.
                if (this.mode >= 0)
                {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("ShopHomeIndex", this.homeResult);
                    this.intent.putExtra("ActionItem", this.action);
                    this.intent.putExtra("ZID", this.action.zid);
                    this.intent.putExtra("ActionID", this.action.actionId);
                    this.intent.putExtra("SourceID", this.action.sourceId);
                    this.intent.putExtra("ActionParam", this.action.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory the new screen gets FLAG_ACTIVITY_NO_HISTORY, so it is
                    // not kept in the history once the user leaves it.
                    if (!this.action.keepHistory)
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    if (this.mode == 0) // 启动新的页面
                    {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.mode == 1) // 获取结果
                    {
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                    }
                }
                else
                {
                    // Negative modes need a BaseActivity context, plus the container and layout
                    // params given to the constructor.
                    WeShopShopHomeView homeView = new WeShopShopHomeView(this.context);
                    homeView.setLayoutParams(this.layoutParams);
                    homeView.bind((BaseActivity)this.context, this.action, this.homeResult);
                    this.container.addView(homeView);
                }
            }
            else
            {
                ActionHelper.showError((Activity)this.context, this.homeResult.status.message, this.homeResult.status);
            }
        }
        else
        {
            ActionHelper.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
        }
        // The dialog is dismissed on every path, including when the request failed or returned an
        // error status.
        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
