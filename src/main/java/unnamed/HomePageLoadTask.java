/*
 * Loads home page data in the background behind a loading dialog that opens when the task is
 * built. The result is then handled on the UI thread. Depending on launchType it either launches
 * BaseActivity with the data or adds a personal-center view to the given layout. A failed or
 * missing result shows an error, and the dialog is dismissed in every case.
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
import cn.zhui.client3769971.view.WeShopPersonalCenterView;

/**
 * 执行home页加载的任务
 */
public final class HomePageLoadTask extends AsyncTask
{
	private Intent intent;
	private Context context;
	private ActionItem actionItem;
	private int launchType;
	private InnerItem innerItem;
	private HomePageData result;
	private LayoutRelative layout;
	private LoadingDialog dialog;
	private RelativeLayout.LayoutParams layoutParams;
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadHomePage();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		HomePageData param = (HomePageData) result;
		// Checks the field set by loadHomePage rather than the parameter; both hold the same
		// value.
		if (null != this.result)
		{
			if (this.result.status.success)
			{
				// 0 starts the activity, 1 starts it for a result with request code 60234, and
				// other non-negative values build the intent but start nothing. A negative value
				// embeds the personal-center view in layout instead.
				if (launchType >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					
					if (!actionItem.keepHistory)
					{
						// Without keepHistory, the launched activity is not kept in the back stack
						// once the user leaves it.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					if (launchType == 0)
					{
						context.startActivity(intent);
					}
					else if (launchType == 1)
					{
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					// This branch needs context to be a BaseActivity, and every error path needs
					// it to be an Activity.
					WeShopPersonalCenterView personCenterView = new WeShopPersonalCenterView(context);
					personCenterView.setLayoutParams(layoutParams);
					personCenterView.bindData((BaseActivity) context, actionItem, this.result);
					layout.addView(personCenterView);
				}
			}
			else
			{
				ActionHelper.showError((Activity) context, this.result.status.message, this.result.status);
			}
		}
		else
		{
			// A null result comes from an exception in loadHomePage.
			ActionHelper.showError((Activity) context, context.getString(R.string.error_info_loadhomepage_failure), null);
		}
		
		//关闭遮罩层
		dialog.dismiss();
		super.onPostExecute(param);
	}
	
	/**
	 * The dialog shows as soon as the task is constructed, not when it starts running.
	 */
	public HomePageLoadTask(Context context, ActionItem actionItem, int launchType, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.launchType = launchType;
		this.innerItem = innerItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		
		//显示遮罩层
		dialog = LoadingDialog.create(context);
		dialog.show();
	}
	
	private HomePageData loadHomePage()
	{
		try
		{
			// Always requests page 1 with 20 items. On an exception the field stays null, which
			// leads to the load-failure error.
			result = ApiClient.loadHomePage(context, actionItem.actionParam, 1, 20);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dialog.dismiss();
		}
		
		return result;
	}
}
