/*
 * Slides the activity's panel a total distance in fixed steps. doInBackground publishes one
 * progress per step, each update moves the panel on the UI thread, and the sliding flag is set for
 * the whole run.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3769971.BaseActivity;

public final class PanelSlideTask extends AsyncTask<Integer, Integer, Void> {

	private BaseActivity activity;
	
	public PanelSlideTask(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(Integer... params) {
		// number of steps, rounded up
		int pages = params[0] / Math.abs(params[1]) + (params[0] % Math.abs(params[1]) != 0 ? 1 : 0);
		for(int i = 0; i < pages; i++) {
			publishProgress(params[0], params[1], i + 1);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setSliding(this.activity, false);
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onProgressUpdate(Integer... values) {
		// With total 25 and step 10, update 3 gives remaining -5, so the last move is 5 (or -5 for
		// step -10). A total that divides evenly keeps full steps.
		int remaining = values[0] - Math.abs(values[1]) * values[2];
		int step = values[1] < 0 ? (remaining > 0 ? values[1] : -(Math.abs(values[1]) - Math.abs(remaining))) : (remaining > 0 ? values[1] : Math.abs(values[1]) - Math.abs(remaining));
		BaseActivity.movePanel(this.activity, step);
	}
	
	@Override
	protected final void onPreExecute() {
		BaseActivity.setSliding(this.activity, true);
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}
	
}
