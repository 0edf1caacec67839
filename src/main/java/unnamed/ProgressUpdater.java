/*
 * Updates the time text and the progress bar while the player is playing. While it is paused
 * nothing changes.
 */
package unnamed;

import cn.zhui.client3769971.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
	private ProgressTicker ticker;

	ProgressUpdater(ProgressTicker progressTicker) {
		ticker = progressTicker;
	}

	@Override
	public final void run() {
		if (MediaPlayerActivity.getPlayer(ticker.owner.activity).isPlaying()) {
			// The position is read as a float, so the position divided by the duration is a
			// fraction, not an integer 0. Example: 30000 ms of 120000 on a bar whose max is 100
			// gives 25.
			float f = MediaPlayerActivity.getPlayer(ticker.owner.activity)
					.getCurrentPosition();
			int duration = MediaPlayerActivity.getPlayer(ticker.owner.activity)
					.getDuration();
			MediaPlayerActivity.getTimeText(ticker.owner.activity).setText(
					MediaPlayerActivity.formatTime((int) f) + " / "
							+ MediaPlayerActivity.formatTime(duration));
			MediaPlayerActivity.getProgressBar(ticker.owner.activity).setProgress(
					(int) (f / duration * MediaPlayerActivity.getProgressBar(ticker.owner.activity)
							.getMax()));
		}
	}
}
