package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.component.LayoutRelative;

/**
 * Loads child districts in the background. On success with a non-empty list, it starts a
 * DistrictListTask for them. A loading dialog spans the whole run.
 */
public final class DistrictLoadTask extends AsyncTask<Void, Void, DistrictResult>
{
  private Context context;
  private ActionItem request;
  private int parentId;
  private int level;
  private LoadingDialog progressDialog;
  private DistrictResult result;
  private InnerItem callback;

  @Override
  protected final DistrictResult doInBackground(Void[] paramArrayOfVoid)
  {
    return loadDistricts();
  }

  @Override
  protected final void onPostExecute(DistrictResult paramDistrictResult)
  {
    // A null result means the request failed or there was no network. Success with an empty list
    // only dismisses the dialog.
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        if (this.result.districts.size() > 0)
          new DistrictListTask(this.context, this.request, this.parentId, this.result.districts, this.level, this.callback, null, null).execute();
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
    super.onPostExecute(paramDistrictResult);
  }

  public DistrictLoadTask(Context paramContext, ActionItem paramActionItem, int paramInt1, int paramInt2, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.request = paramActionItem;
    this.context = paramContext;
    this.parentId = paramInt1;
    this.callback = paramInnerItem;
    this.level = 1;
    // The dialog shows in the constructor, before execute, and onPostExecute dismisses it.
    this.progressDialog = LoadingDialog.create(paramContext);
    this.progressDialog.show();
  }

  private DistrictResult loadDistricts()
  {
    try
    {
      if (DeviceUtil.isNetworkAvailable(this.context))
      {
        Context localContext = this.context;
        String str1 = this.request.actionParam;
        // The request's query follows "?", and the common parameters are appended straight after
        // it.
        String str2 = UrlConfig.getBaseUrl(localContext, "") + "/weshop/shoploc/wsdistricts." + UrlConfig.extension + "?" + str1 + UrlConfig.getCommonParams(localContext);
        this.result = new DistrictResult(HttpClient.request(localContext, str2, 0, true, false));
      }
      else
      {
        ActionHelper.showError((Activity)this.context, this.context.getString(R.string.network_unavailable), null);
      }
    }
    catch (Exception localException)
    {
      // After an exception, result keeps its previous value, null on a first run, and the dialog
      // is dismissed again in onPostExecute.
      localException.printStackTrace();
      this.progressDialog.dismiss();
    }
    return this.result;
  }
}
