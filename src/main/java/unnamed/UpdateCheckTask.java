/*
 * Asks the server for an update from a background thread and posts the result to the options
 * screen's handler. Success posts a found runnable with a version and size message plus the
 * download link. A refusal posts a failure runnable with the reply, and any exception posts an
 * error runnable.
 */
package unnamed;

import cn.zhui.client3769971.OptionListActivity;
import cn.zhui.client3769971.R;

final class UpdateCheckTask implements Runnable {

	final UpdateCheckClickListener parent;
	
	UpdateCheckTask(UpdateCheckClickListener listener) {
		parent = listener;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity context = parent.owner.activity;
			String url = UrlConfig.getBaseUrl(context, "") + "/utility/Update." + UrlConfig.extension + "?" + 
					UrlConfig.getCommonParams(context);
			UpdateResponse response = new UpdateResponse(HttpClient.request(context, url, 0, true, true));
			if (response.status.success) {
				// The message has three lines, each label joined by the full-width colon: the
				// found notice, the version and the apk size.
				String message = parent.owner.activity.getString(R.string.message) + "：" + 
						parent.owner.activity.getString(R.string.new_version_found) + "\n" +
						parent.owner.activity.getString(R.string.version) + "：" + response.version + "\n" +
						parent.owner.activity.getString(R.string.apk_size) + "：" + response.size;
				String downloadUrl = response.downloadUrl;
				parent.owner.activity.handler.post(new UpdateFoundRunnable(this, message, downloadUrl));
			} else {
				parent.owner.activity.handler.post(new UpdateFailureRunnable(this, response));
			}
		} catch (Exception e) {
			parent.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}

}
