/*
 * Receives activity results for an ActionView and acts only on RESULT_OK. While the view is not
 * yet built, the request code, result code and data are stored with a pending flag so that
 * ViewBuildRunnable can replay them after building. Once the view is built, they go straight to
 * handleActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3769971.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener {
	private ActionView view;
	
	public ActivityResultHandler(ActionView view) {
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {

			if (!ActionView.isBuilt(view)) {
				ActionView.setPendingRequestCode(view, requestCode);
				ActionView.setPendingResultCode(view, resultCode);
				ActionView.setPendingData(view, data);
				ActionView.setPendingResult(view, Boolean.valueOf(true));
			} else {
				ActionView.setPendingResult(view, Boolean.valueOf(false));
				view.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
