package unnamed;

import android.view.View;

import cn.zhui.client3769971.MediaPlayerActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public PlayPauseClickListener(MediaPlayerActivity mediaPlayerActivity) {
		activity = mediaPlayerActivity;
	}

	@Override
	public final void onClick(View view) {
		// Each tap toggles playback, and the button image is set for the state the player is
		// switched into.
		if (MediaPlayerActivity.getPlayer(activity).isPlaying()) {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(2130837974);
			MediaPlayerActivity.getPlayer(activity).pause();
		} else {
			MediaPlayerActivity.getPlayButton(activity).setImageResource(2130837973);
			MediaPlayerActivity.getPlayer(activity).start();
		}
	}
}
