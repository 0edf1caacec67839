/*
 * Forwards every touch on its view to the activity's handleTouch and returns false, so the event
 * is not consumed and the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3769971.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {

	private BaseActivity activity;
	
	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.activity.handleTouch();
		return false;
	}

}
