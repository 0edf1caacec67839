/*
 * Close button handler that finishes the media player activity when clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3769971.MediaPlayerActivity;

public final class MediaCloseClickListener implements View.OnClickListener {

	private MediaPlayerActivity activity;
	
	public MediaCloseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
