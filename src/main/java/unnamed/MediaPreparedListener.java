/*
 * Once the media player is prepared, the loading view gives way to the time text, the title gets a
 * fixed string and playback starts. A ProgressTicker then runs every second on the activity's
 * scheduler, first after one second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3769971.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerActivity activity;

	public MediaPreparedListener(MediaPlayerActivity mediaPlayerActivity) {
		activity = mediaPlayerActivity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);
		MediaPlayerActivity.getTitleText(activity).setText("film");
		mp.start();
		MediaPlayerActivity.getScheduler(activity).scheduleAtFixedRate(
				new ProgressTicker(this), 1000L, 1000L,
				TimeUnit.MILLISECONDS);
	}
}
