/*
 * Drives the module page's web view and logs each page start. It cancels pages with SSL errors,
 * and when a page finishes it makes the view visible and clears the page's loading flag. It also
 * routes clicked links: some go to other apps, some to the app's URL parser, and the rest load in
 * place.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3769971.view.ModulePageView;

public final class ModuleWebViewClient extends WebViewClient
{
	/**
	 * This field shares its name with the WebView parameters of the callbacks, so this.view is
	 * needed wherever the page view is meant.
	 */
	private ModulePageView view;
	
	public ModuleWebViewClient(final ModulePageView moduleView)
	{
		view = moduleView;
	}
	
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon)
	{
		ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
	}
	
	@Override
	public final void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error)
	{
		// Cancelling the handler stops the load instead of proceeding past the certificate error.
		handler.cancel();
	}
	
	@Override
	public final void onPageFinished(final WebView view, final String url)
	{
		ApiClient.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Network images are allowed and loaded automatically once the HTML has finished, and
		// cookies are synced to storage afterwards.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		CookieSyncManager.getInstance().sync();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url)
	{
		// Mail, map and phone links go to whichever app handles them, not to the web view.
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:"))
		{
			final Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent2);
			return true;
		}
		
		final UrlHandleResult result = ApiClient.parseUrl(ModulePageView.getActivity(this.view), url);
		// Returning false lets the web view load the URL itself; every other path returns true, so
		// the web view does not load it.
		if (result.passThrough)
		{
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}

		if (result.type == ActionType.ACTIONGROUP)
		{
			// The group value must be numeric or parseInt throws; a value of 12 is parsed again as
			// "actionitems:12".
			final int actionItemGroupId = Integer.parseInt(result.value);
			ApiClient.parseUrl(ModulePageView.getActivity(this.view), "actionitems:" + actionItemGroupId);
		}
		
		return true;
	}
}
