/*
 * Replaces the WebView's JavaScript alert with an app dialog titled with the app name and shown
 * over MyApplication.currentActivity; other callbacks go through MyWebChromeClient with the
 * forwarding client.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.MyWebChromeClient;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.WeShopAroundDetailView;

public final class JsAlertChromeClient extends MyWebChromeClient
{
	public JsAlertChromeClient(final WeShopAroundDetailView activity, final WebChromeClient forwardClient)
	{
		super(forwardClient);
	}
	
	@Override
	public final boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result)
	{
		final AlertDialog.Builder localBuilder = new AlertDialog.Builder(MyApplication.currentActivity)
		.setTitle(R.string.appname)
		.setMessage(message)
		.setNegativeButton(R.string.ok, new JsAlertCancelListener(this));
		localBuilder.setCancelable(true);
		localBuilder.create();
		localBuilder.show();
		// Cancelling the result at once lets the script continue without waiting for the user, and
		// returning true keeps the WebView from showing its own alert.
		result.cancel();
		return true;
	}
}
