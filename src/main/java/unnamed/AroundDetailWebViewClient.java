/*
 * Drives the web view of a shop detail page. Load errors become a toast posted to the UI handler,
 * SSL errors cancel the load, and a finished page unblocks network images and syncs cookies. Link
 * clicks are first run through ApiClient.parseUrl. Taobao redirect links go to the Taobao app when
 * it is installed, pass-through links load in the web view, and action-group links are parsed
 * again as an action-items URL.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3769971.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient
  extends WebViewClient
{
  final WeShopAroundDetailView detailView;
  
  public AroundDetailWebViewClient(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
    super();
    detailView = paramWeShopAroundDetailView;
  }
  
  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // Only the description string reaches the toast; the error code and failing URL are not used.
    WeShopAroundDetailView.getUiHandler(detailView).post(new ReceivedErrorToast(this, paramString1));
  }
  
  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    paramSslErrorHandler.cancel();
  }
  
  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    paramWebView.getSettings().setBlockNetworkImage(false);
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(paramWebView, paramString);
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    boolean bool = true;
    // Parsed for every link, including the Taobao redirects handled just below.
    UrlHandleResult localUrlHandleResult = ApiClient.parseUrl(WeShopAroundDetailView.getActivity(detailView), paramString);
    if (paramString.startsWith("http://redirect.simba.taobao.com")) {
      // Open Taobao redirects in the Taobao app when it is installed
      Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramString));
      for (ResolveInfo localResolveInfo : WeShopAroundDetailView.getActivity(detailView).getPackageManager().queryIntentActivities(localIntent, 0))
      {
        if (localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
          localIntent.setPackage(localResolveInfo.activityInfo.packageName);
          WeShopAroundDetailView.getActivity(detailView).startActivity(localIntent);
          break;
        }
      }
      // False is returned whether or not the app was found, so the web view also loads the
      // redirect itself.
      bool = false;
    }
    else if (localUrlHandleResult.passThrough) {
      super.shouldOverrideUrlLoading(paramWebView, paramString);
      bool = false;
    } else if (localUrlHandleResult.type == ActionType.ACTIONGROUP) {
      // The value must be a whole number or parseInt throws. This branch keeps the true result, so
      // the web view does not load the link.
      ApiClient.parseUrl(WeShopAroundDetailView.getActivity(detailView), "actionitems:" + Integer.parseInt(localUrlHandleResult.value));
    }
    return bool;
  }
}
