/*
 * Loads an item's detail from the server in the background while a loading dialog shows. On the UI
 * thread it then either embeds a detail page view in a container or opens BaseActivity with the
 * detail and action data. The constructor shows the dialog, doInBackground fetches the reply and
 * stores it in itemInfo, and onPostExecute reads itemInfo rather than its argument before
 * dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.component.LayoutRelative;
import cn.zhui.client3769971.view.WeShopDetailPageView;

public final class ItemDetailLoadTask extends AsyncTask {
	private LoadingDialog loadingDialog;
	private InnerItem innerItem;
	private ActionItem actionItem;
	private int launchMode;
	private Context context;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;
	private Intent intent;
	/**
	 * Set by fetchItemDetail; it stays null when the request or the parse throws.
	 */
	private ItemDetail itemInfo;

	protected final Object doInBackground(Object[] params) {
		return fetchItemDetail();
	}

	protected final void onPostExecute(Object resultObject) {
		ItemDetail result = (ItemDetail) resultObject;
		if (this.itemInfo != null) {
			if (this.itemInfo.status.success) {
				// A negative launchMode embeds the page in the container. A value of 0 starts the
				// activity and 1 starts it for result with request code 60234. Any other
				// non-negative value builds the intent but starts nothing.
				if (this.launchMode < 0) {
					WeShopDetailPageView detailView = new WeShopDetailPageView(
							this.context);
					detailView.setLayoutParams(this.layoutParams);
					detailView.bind((BaseActivity) this.context, this.actionItem,
							this.itemInfo);
					this.container.addView(detailView);
				} else {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("WeShopItemInfo", this.itemInfo);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam",
							this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory, the opened activity is not kept in the back stack.
					if (!this.actionItem.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (this.launchMode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.launchMode == 1) {
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
					}
				}
			} else {
				// The casts on both error paths require the context to be an Activity.
				ActionHelper.showError((Activity) this.context,
						this.itemInfo.status.message, this.itemInfo.status);
			}
		} else {
			// A null itemInfo means the fetch threw, so the generic load error is shown.
			ActionHelper.showError((Activity) this.context,
					this.context.getString(R.string.load_error), (PageResult) null);
		}

		// Dismissed on every path, after the result has been handled.
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	public ItemDetailLoadTask(Context paramContext,
			ActionItem paramActionItem, int launchMode, InnerItem paramInnerItem,
			LayoutRelative paramRelativeLayout,
			RelativeLayout.LayoutParams paramLayoutParams) {
		this.context = paramContext;
		this.actionItem = paramActionItem;
		this.launchMode = launchMode;
		this.innerItem = paramInnerItem;
		this.container = paramRelativeLayout;
		this.layoutParams = paramLayoutParams;
		this.loadingDialog = LoadingDialog.create(this.context);
		this.loadingDialog.show();
	}

	private ItemDetail fetchItemDetail() {
		try {
			Context context = this.context;
			String actionParam = this.actionItem.actionParam;
			// The query string is actionParam followed by the common params; for example
			// actionParam "ItemId=5" yields .../weshop/item/WsItemDetails.<extension>?ItemId=5
			// with those params appended.
			String url = UrlConfig.getBaseUrl(context, "")
					+ "/weshop/item/WsItemDetails." + UrlConfig.extension
					+ "?" + actionParam + UrlConfig.getCommonParams(context);
			this.itemInfo = new ItemDetail(HttpClient.request(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this.itemInfo;
	}

}
