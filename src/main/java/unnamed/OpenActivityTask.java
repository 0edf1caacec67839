/*
 * Loads user info in the background before an action opens. The constructor shows a loading dialog
 * at once, and doInBackground fetches the user info. onPostExecute then either launches
 * BaseActivity with the info and the action's fields as extras, or, for a negative mode, adds a
 * WeShopUserInfoView bound to the info into the given layout. A failed or missing result shows an
 * error, and the dialog is dismissed on every path.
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
import cn.zhui.client3769971.view.WeShopUserInfoView;

public final class OpenActivityTask extends AsyncTask
{
  private Context context;
  private ActionItem item;
  private String plusParams;
  /**
   * 0 starts the activity, 1 starts it for a result with request code 60234, a negative value
   * embeds the view instead.
   */
  private int mode;
  private InnerItem innerItem;
  private LayoutRelative layout;
  private LoadingDialog progressDialog;
  private RelativeLayout.LayoutParams layoutParams;
  private UserInfo userInfo;
  private Intent intent;

  public OpenActivityTask(Context paramContext, ActionItem paramActionItem, String paramString, int paramInt, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.context = paramContext;
    this.item = paramActionItem;
    this.mode = paramInt;
    this.innerItem = paramInnerItem;
    this.layout = paramLayoutRelative;
    this.layoutParams = paramLayoutParams;
    this.plusParams = paramString;
    this.progressDialog = LoadingDialog.create(paramContext);
    this.progressDialog.show();
  }

  /**
   * A failed load is only printed and leaves userInfo null, which onPostExecute reports as a load
   * error.
   */
  private UserInfo loadUserInfo()
  {
    try
    {
      this.userInfo = AppHelper.loadUserInfo(this.context);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return this.userInfo;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadUserInfo();
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    UserInfo localUserInfo = (UserInfo)paramObject;
    if (localUserInfo != null)
    {
      if (localUserInfo.result.success)
      {
        // a negative mode shows the user info inside the given layout
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("UserInfo", this.userInfo);
          this.intent.putExtra("PlusParams", this.plusParams);
          this.intent.putExtra("ActionItem", this.item);
          this.intent.putExtra("ZID", this.item.zid);
          this.intent.putExtra("ActionID", this.item.actionId);
          this.intent.putExtra("SourceID", this.item.sourceId);
          this.intent.putExtra("ActionParam", this.item.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Without keepHistory the launched activity is not kept in the back stack once the user
          // leaves it.
          if (!this.item.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // This path needs a non-null layout and layout params, and the context must be a
          // BaseActivity.
          WeShopUserInfoView localWeShopUserInfoView = new WeShopUserInfoView(this.context);
          localWeShopUserInfoView.setLayoutParams(this.layoutParams);
          localWeShopUserInfoView.bind((BaseActivity)this.context, this.userInfo, this.plusParams);
          this.layout.addView(localWeShopUserInfoView);
        }
      }
      else
      {
        // The server's message and result go to the error display; the context must be an Activity
        // here too.
        ActionHelper.showError((Activity)this.context, localUserInfo.result.message, localUserInfo.result);
      }
    }
    else
    {
      ActionHelper.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
    }
    this.progressDialog.dismiss();
    super.onPostExecute(localUserInfo);
  }
}
