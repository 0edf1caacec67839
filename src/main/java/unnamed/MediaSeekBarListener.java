/*
 * Seeks the activity's player when the user moves the seek bar, scaling the bar position to the
 * track duration. Changes made by code, where flag is false, are ignored, and the start and end of
 * touch tracking do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3769971.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private MediaPlayerActivity activity;
	
	public MediaSeekBarListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	public final void onProgressChanged(SeekBar progress, int seek, boolean flag) {
		if(flag) {
			// Double arithmetic keeps seek/max from truncating to 0; for example, 25 of a max of
			// 100 on a 200000 ms track seeks to 50000 ms.
			MediaPlayerActivity.getPlayer(activity).seekTo((int)(seek * 1.0 / progress.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration()));
			progress.setProgress(seek);
		}
	}

	public final void onStartTrackingTouch(SeekBar progress) {
		
	}

	public final void onStopTrackingTouch(SeekBar progress) {
		
	}

}
