/*
 * Runs each scheduled second and only posts a ProgressUpdater to the activity's handler, so the
 * views are changed from that handler's thread.
 */
package unnamed;

import cn.zhui.client3769971.MediaPlayerActivity;

final class ProgressTicker implements Runnable {
	final MediaPreparedListener owner;

	ProgressTicker(MediaPreparedListener mediaPreparedListener) {
		owner = mediaPreparedListener;
	}

	@Override
	public final void run() {
		MediaPlayerActivity.getHandler(owner.activity).post(
				new ProgressUpdater(this));
	}
}
