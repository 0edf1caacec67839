/*
 * Chrome client for the HTML mode WebView. It turns page file-upload requests into a system
 * content picker and page alerts into native dialogs. Each file-chooser variant stores the
 * WebView's callback on the activity and starts the picker with request code 1. The wrapped
 * WebChromeClient is handed to the base class.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.HtmlModeActivity;
import cn.zhui.client3769971.MyWebChromeClient;

final class HtmlChromeClient extends MyWebChromeClient {
	private HtmlModeSetupTask owner;

	HtmlChromeClient(HtmlModeSetupTask htmlModeSetupTask,
			WebChromeClient webChromeClient) {
		super(webChromeClient);
		owner = htmlModeSetupTask;
	}

	/**
	 * Variant with an accept type and a capture hint. Both are ignored and the picker always
	 * offers images only. Any callback already stored is overwritten.
	 */
	@Override
	public final void openFileChooser(ValueCallback uploadMessage,
			String acceptType, String capture) {
		HtmlModeActivity.setUploadCallback(owner.host.activity, uploadMessage);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		owner.host.activity
				.startActivityForResult(Intent.createChooser(intent,
						owner.host.activity.getString(R.string.choose_image)),
						1);
	}

	/**
	 * The single-argument variant offers files of any type, but only when no callback is stored
	 * yet. A second request made while one is still stored is dropped without opening a picker.
	 */
	@Override
	public final void openFileChooser(
			ValueCallback valueCallback) {
		if (HtmlModeActivity.getUploadCallback(owner.host.activity) == null) {
			HtmlModeActivity.setUploadCallback(owner.host.activity, valueCallback);
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			owner.host.activity
					.startActivityForResult(Intent.createChooser(intent,
							owner.host.activity.getString(R.string.choose_file)),
							1);
		}
	}

	/**
	 * As in the three-argument variant, the accept type is ignored and images only are offered,
	 * overwriting any stored callback.
	 */
	@Override
	public final void openFileChooser(
			ValueCallback uploadMessage, String acceptType) {
		HtmlModeActivity.setUploadCallback(owner.host.activity, uploadMessage);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		owner.host.activity
				.startActivityForResult(Intent.createChooser(intent,
						owner.host.activity.getString(R.string.choose_image)),
						1);
	}

	/**
	 * Shows the alert text in a dialog titled with the app name that can't be dismissed by back.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url,
			String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.host.activity)
				.setTitle(R.string.appname)
				.setMessage(message)

				.setNegativeButton(R.string.ok,
						new AlertDismissListener(this));

		builder.setCancelable(false);
		builder.create();
		builder.show();

		// The JS result is cancelled at once rather than when OK is pressed, so the page does not
		// wait for the dialog. Returning true tells the WebView the alert was handled.
		result.cancel();
		return true;
	}
}
