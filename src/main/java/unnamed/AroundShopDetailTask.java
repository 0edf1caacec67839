/*
 * AsyncTask that fetches a shop-location detail by locId. Depending on mode, it either launches
 * BaseActivity with the detail or embeds a WeShopAroundDetailView in a container. The constructor
 * shows a loading dialog; doInBackground performs the request, and onPostExecute chooses the
 * output and dismisses the dialog.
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
import cn.zhui.client3769971.view.WeShopAroundDetailView;

/**
 * @异步加载店铺详情
 */
public final class AroundShopDetailTask extends AsyncTask
{
	private Context context;
	private LoadingDialog progressDialog;
	private int locId;
	private ActionItem actionItem;
	private Intent intent;
	private ShopDetailResult shopDetail;
	private InnerItem innerItem;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public AroundShopDetailTask(Context context, ActionItem actionItem, int mode, int locId, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.actionItem = actionItem;
		this.context = context;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.locId = locId;
		// The dialog appears as soon as the task is built, before execute is called.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	private ShopDetailResult loadShopDetail()
	{
		try
		{
			// With no network, the method returns the field unchanged. On a fresh task that is
			// null, so onPostExecute also shows load_error.
			if (!DeviceUtil.isNetworkAvailable(this.context))
			{
				ActionHelper.showError((Activity)this.context, this.context.getString(R.string.network_unavailable), null);
				return shopDetail;
			}

			Context ctx = this.context;
			String url = UrlConfig.getBaseUrl(ctx, "") + "/weshop/shoploc/wslocdetails." + UrlConfig.extension + "?locId=" + locId + UrlConfig.getCommonParams(ctx);
			// The parsed reply is kept in a field as well as returned.
			this.shopDetail = new ShopDetailResult(HttpClient.request(ctx, url, 0, true, false));
			return shopDetail;
		}

		catch (Exception e)
		{
			e.printStackTrace();
			// onPostExecute dismisses the dialog again. The catch path still returns the field,
			// which is null unless an earlier assignment succeeded.
			progressDialog.dismiss();
		}

		return shopDetail;
	}

	protected final Object doInBackground(Object[] params)
	{
		return loadShopDetail();
	}

	protected final void onPostExecute(Object result)
	{
		ShopDetailResult shopDetail = (ShopDetailResult)result;
		// A reply without a detail object is treated like a failed load.
		if ((shopDetail != null) && (shopDetail.detail != null))
		{
			// Mode 0 or above launches an activity; a negative mode embeds the detail view in the
			// supplied container instead.
			if (this.mode >= 0)
			{
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + this.actionItem.type);
				ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...." + shopDetail);

				this.intent = new Intent(this.context, BaseActivity.class);
				this.intent.putExtra("AroundShopDetail", shopDetail.detail);
				this.intent.putExtra("ActionItem", this.actionItem);
				this.intent.putExtra("ZID", this.actionItem.zid);
				this.intent.putExtra("ActionID", this.actionItem.actionId);
				this.intent.putExtra("SourceID", this.actionItem.sourceId);
				this.intent.putExtra("ActionParam", this.actionItem.actionParam);
				this.intent.putExtra("InnerItem", this.innerItem);
			
			
				// When keepHistory is false, FLAG_ACTIVITY_NO_HISTORY keeps the detail screen out
				// of the back stack.
				if (!(this.actionItem.keepHistory))
				{
					this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				
				// Mode 0 starts the activity plainly and mode 1 expects a result with code 60234.
				// A mode of 2 or more builds the intent but starts nothing.
				if(this.mode == 0)
				{
					this.context.startActivity(this.intent);
				}
				else if(this.mode == 1)
				{
					((Activity)this.context).startActivityForResult(this.intent, 60234);
				}
			
			}

			else
			{
				// This branch relies on context being a BaseActivity and on container and
				// layoutParams being non-null.
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
				detailView.setLayoutParams(this.layoutParams);
				detailView.setup((BaseActivity)this.context, shopDetail.detail);
				this.container.addView(detailView);
			}
		}
		else
		{
			ActionHelper.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
		}

		this.progressDialog.dismiss();
		super.onPostExecute(shopDetail);
	}
}
