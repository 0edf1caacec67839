/*
 * Drives main's WebView. It logs page starts and cancels pages with certificate errors. When a
 * page finishes it shows the content. It routes in-app URLs to actions. Links that
 * ApiClient.parseUrl classifies as an action or action group open that action from main's data.
 * Links it marks as pass-through load in the WebView and all other links are swallowed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.main;

public final class MainWebViewClient extends WebViewClient {
    private main activity;

    public MainWebViewClient(main activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.logDebug("AppDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Pages whose certificate fails validation are not loaded
        sslErrorHandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.logDebug("AppDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Lets images load once the page is done, then swaps the progress and splash views for the
        // content and bar.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.main_progress).setVisibility(View.GONE);
        this.activity.findViewById(R.id.main_splash).setVisibility(View.GONE);
        this.activity.findViewById(R.id.main_content).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.main_bar).setVisibility(View.VISIBLE);
        // Marks main loaded and clears the loading flag, so GpsLocationListener and
        // LoadRetryListener will not start another load.
        main.setLoaded(true);
        main.setLoading(this.activity, false);
        // Flushes the WebView's cookies to storage after each finished page.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        ApiClient.logDebug("AppDebug", "shouldOverrideUrlLoading:" + url);
        UrlHandleResult urlResult = ApiClient.parseUrl(this.activity, url);
        if (urlResult.type == ActionType.ACTION) {
            // The parsed value must be numeric; otherwise parseInt throws a NumberFormatException.
            int index = Integer.parseInt(urlResult.value);
            // An index past the end of main's items starts nothing, but the method still returns
            // true, so the link is not loaded either.
            if (main.getData(this.activity).items.size() > index) {
                ActionHelper.startAction(this.activity, (ActionItem) main.getData(this.activity).items.get(index), null);
                return true;
            }
        } else if (urlResult.type == ActionType.ACTIONGROUP) {
            int groupId = Integer.parseInt(urlResult.value);
            boolean found = false;
            // No break: every group whose id matches starts an action, not just the first.
            for (int i = 0; i < main.getData(this.activity).groups.size(); i++) {
                if (((ActionGroup) main.getData(this.activity).groups.get(i)).id == groupId) {
                    // A matching group with several items opens its first item with an InnerItem
                    // for the group. One with a single item opens it directly. An empty matching
                    // group still counts as found.
                    if (((ActionGroup) main.getData(this.activity).groups.get(i)).items.size() > 1) {
                        InnerItem innerItem = new InnerItem(true, (ActionGroup) main.getData(this.activity).groups.get(i), null);
                        ActionHelper.startAction(this.activity, (ActionItem) ((ActionGroup) main.getData(this.activity).groups.get(i)).items.get(0), innerItem);
                        found = true;
                    } else {
                        if (((ActionGroup) main.getData(this.activity).groups.get(i)).items.size() == 1) {
                            ActionHelper.startAction(this.activity, (ActionItem) ((ActionGroup) main.getData(this.activity).groups.get(i)).items.get(0), null);
                        }
                        found = true;
                    }
                }
            }
            // With no matching group, the id is passed back to ApiClient.parseUrl as an
            // "actionitems:" URL.
            if (!found) {
                ApiClient.parseUrl(this.activity, "actionitems:" + groupId);
            }
        } else if (urlResult.passThrough) {
            super.shouldOverrideUrlLoading(webView, url);
            // Only pass-through URLs return false, letting the WebView load them itself.
            return false;
        }
        // Action, action-group and unrecognised URLs all end here, so the WebView never loads
        // them.
        return true;
    }
}
