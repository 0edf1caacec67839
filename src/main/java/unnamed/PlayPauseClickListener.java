/*
 * Toggles playback on click. While the player is playing, the button switches to the play icon and
 * the player pauses. Otherwise the button switches to the pause icon and playback starts.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public PlayPauseClickListener(MediaPlayerActivity mediaPlayerActivity) {
		activity = mediaPlayerActivity;
	}

	@Override
	public final void onClick(View view) {
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_play);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.media_pause);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}
