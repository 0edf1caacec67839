/*
 * Sends the logout request from a background thread and posts the success or failure runnable to
 * the options screen's handler, according to the reply's status.
 */
package unnamed;

import cn.zhui.client3769971.OptionListActivity;

final class LogoutTask implements Runnable {

	final LogoutDialogListener parent;

	LogoutTask(LogoutDialogListener listener) {
		parent = listener;
	}

	@Override
	public void run() {
		try {
			OptionListActivity context = parent.parent.owner.activity;
			String url = UrlConfig.getBaseUrl(context, "") + 
					"/weshop/login/WsUserLogout." + UrlConfig.extension + "?" + UrlConfig.getCommonParams(context);
			PageResult pageResult = new PageResult(
					HttpClient.request(context, url, 0, true, false).optJSONObject("StatusInfo"));
			if (pageResult.success) {
				parent.parent.owner.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				parent.parent.owner.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			// Any exception during the request counts as a failed logout, so the progress dialog
			// is still closed.
			e.printStackTrace();
			parent.parent.owner.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}
	
}
