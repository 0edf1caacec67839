/*
 * Sets up the HTML-mode activity. It resets the title and URL from config, hands the title-bar and
 * share buttons to the activity, and then either attaches the floating-control listeners or hides
 * those controls, depending on config.interactive. It then configures the WebView and registers
 * chrome, touch, download and page clients, exposes a JavascriptInterface, and loads the
 * configured URL. Every listener and client built here is given this task and reaches the activity
 * through host.activity.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import cn.zhui.client3769971.HtmlModeActivity;
import cn.zhui.client3769971.JavascriptInterface;
import cn.zhui.client3769971.R;

final class HtmlModeSetupTask implements Runnable {

	/**
	 * Holds the activity that all listeners created here reach back into through
	 * setupTask.host.activity.
	 */
	final HtmlModeHost host;
	
	HtmlModeSetupTask(HtmlModeHost host) {
		this.host = host;
	}
	
	public final void run() {
		// Each run clears the page title and starts again from the configured URL.
		host.activity.pageTitle = "";
		host.activity.url = host.activity.config.url;
		// These static setters store the layout's views on the activity, so later code can get
		// them from there rather than looking them up again.
		HtmlModeActivity.setTitleMessageLayout(host.activity, host.activity.findViewById(R.id.titlemessage));
		HtmlModeActivity.setCloseButton(host.activity, host.activity.findViewById(R.id.titleclosed));
		HtmlModeActivity.setLogoView(host.activity, host.activity.findViewById(R.id.titlelogo));
		HtmlModeActivity.setFrontButton(host.activity, host.activity.findViewById(R.id.share_front));
		HtmlModeActivity.setLoginButton(host.activity, host.activity.findViewById(R.id.share_login));
		HtmlModeActivity.setWeixinButton(host.activity, host.activity.findViewById(R.id.share_weixin));
		HtmlModeActivity.setBackButton(host.activity, host.activity.findViewById(R.id.share_back));
		HtmlModeActivity.getNoticeView(host.activity).setVisibility(View.GONE);
		// In interactive mode the exit, back, forward and refresh controls get click listeners,
		// the refresh button can also be dragged, and the panel takes touches.
		if(host.activity.config.interactive) {
			HtmlModeActivity.getExitButton(host.activity).setOnClickListener(new HtmlExitClickListener(this));
			HtmlModeActivity.getPageBackButton(host.activity).setOnClickListener(new HtmlBackClickListener(this));
			HtmlModeActivity.getPageForwardButton(host.activity).setOnClickListener(new HtmlForwardClickListener(this));
			HtmlModeActivity.getRefreshButton(host.activity).setOnClickListener(new HtmlRefreshClickListener(this));
			HtmlModeActivity.getRefreshButton(host.activity).setOnTouchListener(new HtmlDragListener(this));
			HtmlModeActivity.getPanelView(host.activity).setOnTouchListener(new HtmlPanelTouchListener(this));
		} else {
			HtmlModeActivity.getRefreshButton(host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getPanelView(host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getMoreButton(host.activity).setVisibility(View.GONE);
		}
		// The WebView is configured completely before loadUrl at the end, so the first page load
		// already uses these settings.
		host.activity.webView = host.activity.findViewById(R.id.myWebView1);
		host.activity.webView.getSettings().setJavaScriptEnabled(true);
		host.activity.webView.getSettings().setSaveFormData(false);
		host.activity.webView.getSettings().setSavePassword(false);
		host.activity.webView.getSettings().setSupportZoom(false);
		host.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		host.activity.webView.requestFocus(View.FOCUS_DOWN);
		host.activity.webView.getSettings().setDatabaseEnabled(true);
		host.activity.webView.getSettings().setDomStorageEnabled(true);
		// Wraps a plain WebChromeClient, and also passes this task so the wrapper can reach the
		// activity.
		host.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		host.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		host.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
		host.activity.webView.getSettings().setSupportMultipleWindows(false);
		host.activity.webView.getSettings().setUseWideViewPort(true);
		host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Page scripts call the JavascriptInterface through the global object named "zhuievent";
		// this only works because JavaScript was enabled above.
		host.activity.webView.addJavascriptInterface(new JavascriptInterface(host.activity), "zhuievent");
		host.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
		// While this flag is set, the WebView does not fetch images over the network.
		host.activity.webView.getSettings().setBlockNetworkImage(true);
		host.activity.webView.loadUrl(host.activity.url);
		// Logs the URL just loaded under the "ZhuiDebug" tag.
		ApiClient.logDebug("ZhuiDebug", host.activity.url);
	}
}
