/*
 * Loads a district list from the server in the background while a loading dialog is shown. The
 * constructor shows the dialog. doInBackground requests the wsdistricts URL built from the base
 * URL, the action's parameter and the common parameters. onPostExecute then takes one of three
 * paths: it opens a DistrictListTask with the districts, shows the server's error message, or
 * shows a generic load error when no result was built. The dialog is dismissed at the end of
 * onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.LayoutRelative;

public final class DistrictLoadTask extends AsyncTask<Void, Void, DistrictResult>
{
  private Context context;
  private ActionItem actionItem;
  private int parentId;
  private int mode;
  private LoadingDialog progressDialog;
  /**
   * Stays null when the network check fails or when the request or its parsing throws, and
   * onPostExecute treats that as a load error.
   */
  private DistrictResult result;
  private InnerItem innerItem;

  @Override
  protected final DistrictResult doInBackground(Void[] params)
  {
    return loadDistricts();
  }

  @Override
  protected final void onPostExecute(DistrictResult districtResult)
  {
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        // A successful reply with zero districts opens nothing, and only the dialog is dismissed.
        if (this.result.districts.size() > 0)
          new DistrictListTask(this.context, this.actionItem, this.parentId, this.result.districts, this.mode, this.innerItem, null, null).execute();
      }
      else
      {
        ActionHelper.showError((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
      ActionHelper.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
    }
    this.progressDialog.dismiss();
    super.onPostExecute(districtResult);
  }

  public DistrictLoadTask(Context context, ActionItem actionItem, int parentId, int openMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.actionItem = actionItem;
    this.context = context;
    this.parentId = parentId;
    this.innerItem = innerItem;
    this.mode = 1;
    this.progressDialog = LoadingDialog.create(context);
    this.progressDialog.show();
  }

  private DistrictResult loadDistricts()
  {
    try
    {
      if (DeviceUtil.isNetworkAvailable(this.context))
      {
        this.result = new DistrictResult(HttpClient.request(this.context, UrlConfig.getBaseUrl(this.context, "") + "/weshop/shoploc/wsdistricts." + UrlConfig.extension + "?" + this.actionItem.actionParam + UrlConfig.getCommonParams(this.context), 0, true, false));
      }
      else
      {
        ActionHelper.showError((Activity)this.context, this.context.getString(R.string.network_unavailable), null);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.progressDialog.dismiss();
    }
    return this.result;
  }
}
