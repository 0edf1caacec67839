/*
 * Drives a stepped animation on the user info view. A background loop splits a total distance into
 * fixed-size steps and publishes one update every 10 ms. Each update gives the view that step's
 * distance.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3769971.view.WeShopUserInfoView;

/**
 * 分步动画任务
 *
 */
public final class ProgressAnimationTask extends AsyncTask{
	
	private WeShopUserInfoView userInfoView;

	public ProgressAnimationTask(WeShopUserInfoView view) {
		this.userInfoView = view;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return runProgressLoop((Integer[]) params);
	}
	
	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progressValues = (Integer[]) values;
		// Distance left after this step; with total 25 and step -10 this is 15, 5, then -5.
		int result = progressValues[0]
				- Math.abs(progressValues[1]) * progressValues[2];

		int step = 0;
		// Full steps keep the step's sign and the last one shrinks to the remainder, giving -10,
		// -10, -5, which sum to -25.
		if (progressValues[1] < 0) {
			if (result > 0)
				step = progressValues[1];
			else
				step = -(Math.abs(progressValues[1]) - Math.abs(result));
		} else {
			if (result > 0)
				step = progressValues[1];
			else
				step = (Math.abs(progressValues[1]) - Math.abs(result));
		}
		userInfoView.applyAnimationStep(userInfoView,step);
	}
	
	@Override
	protected final void onPreExecute() {
		// On Android's scale, lower values mean higher priority.
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	/**
	 * 动画动作
	 */
	private Void runProgressLoop(Integer... params) {
		// Rounds total/|step| up, so 25 and 10 give 3 loops. A zero step throws
		// ArithmeticException, and a zero total publishes nothing.
		int loopCount = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0)
			loopCount += 1;
		for (int i = 0; i < loopCount; i++) {
			// An explicit Integer[] keeps the cast in onProgressUpdate valid.
			publishProgress(new Integer[]{params[0], params[1], i + 1});
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
