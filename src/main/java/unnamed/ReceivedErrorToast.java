/*
 * Shows a long toast on the detail view's activity. It reads the web error text, a colon and a
 * space, then the error description the web client received.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundDetailView;

final class ReceivedErrorToast
  implements Runnable
{
  private AroundDetailWebViewClient client;
  private String message;
  
  ReceivedErrorToast(AroundDetailWebViewClient paramAroundDetailWebViewClient, String paramString)
  {
    this.client = paramAroundDetailWebViewClient;
    this.message = paramString;
  }
  
  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.makeText(WeShopAroundDetailView.getActivity(client.detailView), WeShopAroundDetailView.getActivity(client.detailView).getString(R.string.web_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
