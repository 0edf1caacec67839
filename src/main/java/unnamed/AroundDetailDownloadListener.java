/*
 * Turns each download the detail web page starts into a confirm dialog on the current activity.
 * The forward button goes to the confirm listener with the URL, and cancel goes to the cancel
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener
  implements DownloadListener
{
  public AroundDetailDownloadListener(WeShopAroundDetailView paramWeShopAroundDetailView) {}
  
  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // Only the URL is passed on; user agent, disposition, MIME type and length are not used.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.icon).setTitle(R.string.appname).setMessage(R.string.confirmdownload).setPositiveButton(R.string.forward, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
  }
}
