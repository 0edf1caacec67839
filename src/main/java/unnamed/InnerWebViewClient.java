/*
 * Web view client for the inner web view: it records visited URLs in the web view's history stack,
 * ends each page by re-enabling network images, saving the title, posting PageFinishedRunnable and
 * syncing cookies, and intercepts navigation to decide whether the web view loads a URL itself.
 * Load errors post ReceivedErrorRunnable with the description.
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

import cn.zhui.client3769971.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webView) {
		super();
		this.webView = webView;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		webView.mHandler.post(new ReceivedErrorRunnable(this, description));

	}

	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling rejects the page on any certificate error instead of proceeding.
		handler.cancel();
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Jump.aspx URLs under the base URL are kept out of historyback; every other visited URL
		// is pushed, reloads included.
		if (url.indexOf("Jump.aspx?") >= 0
				&& url.startsWith(UrlConfig.getBaseUrl(view.getContext(), ""))) {
		} else {
			webView.historyback.push(new HistoryItem(url, false, true));
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		// getTitle can return null, which is stored as an empty string instead.
		webView.OrgTitle = view.getTitle();
		if (webView.OrgTitle == null)
			webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedRunnable(this));

		CookieSyncManager.getInstance().sync();

		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlHandleResult urlResult = ApiClient.parseUrl(webView.context, url);
		// URLs on this redirect host open in one specific installed app when it resolves the
		// intent; either way false is returned, so the web view also loads the URL.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> resList = webView.context.getPackageManager()
					.queryIntentActivities(intent, 0);
			for (ResolveInfo res : resList) {
				if (res.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(res.activityInfo.packageName);
					webView.context.startActivity(intent);
					return false;
				}
			}
			return false;
		}
		// Only passThrough URLs load in the web view; an action group id such as 12 is reissued
		// through parseUrl as "actionitems:12", and every other result is consumed by returning
		// true.
		if (urlResult.passThrough) {
			super.shouldOverrideUrlLoading(view, url);
			return false;
		} else {
			if (urlResult.type == ActionType.ACTIONGROUP) {

				int ActionID = Integer.parseInt(urlResult.value);

				ApiClient.parseUrl(webView.context, "actionitems:" + ActionID);
				return true;
			}
		}
		return true;
	}
}
