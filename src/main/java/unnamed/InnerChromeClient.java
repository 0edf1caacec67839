/*
 * Chrome client for the inner web view that routes page file inputs to the system chooser, shows
 * JavaScript alerts as native dialogs and asks the user before granting geolocation. Each file
 * chooser stores the page's ValueCallback in the web view's mUploadMessage and starts the picker
 * with request code 1, so the activity's result handling for code 1 must deliver the picked file
 * through that callback. Alerts and geolocation prompts are shown on
 * MyApplication.currentActivity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3769971.MyApplication;
import cn.zhui.client3769971.MyWebChromeClient;
import cn.zhui.client3769971.R;
import cn.zhui.client3769971.view.InnerWebView;

public final class InnerChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public InnerChromeClient(InnerWebView webView, WebChromeClient client) {
		super(client);
		this.webView = webView;
	}

	/** Override to accept UploadFile for HTML Upload Form */
	@TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		// The two typed variants restrict the chooser to images whatever acceptType the page asked
		// for, and overwrite any callback still pending.
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,
				webView.context.getString(R.string.filechoser)), 1);
	}

	@TargetApi(7)
	@Override
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i,
				webView.context.getString(R.string.filechoser)), 1);
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg) {
		// This one-argument variant starts a picker only when no callback is pending, so a request
		// while one is open is ignored; it accepts any file type.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(i,
					webView.context.getString(R.string.file_browser)), 1);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.alert_dialog)
				.setMessage(message)
				.setNegativeButton(R.string.button_alertdialog,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 点击“返回”后的操作,这里不设置没有任何操作
							}
						}).setCancelable(true).create().show();
		// The result is cancelled right after show returns, without waiting for the button tap, so
		// the page script continues at once; returning true stops the web view's own alert.
		result.cancel();
		return true;
	}
	@Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(MyApplication.currentActivity)
                .setTitle(R.string.alert_dialog)
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                // Each answer grants or denies this origin with the retain flag
                                // false, so the decision is not remembered.
                                callback.invoke(origin, true, false);
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                }).setCancelable(true).create().show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
