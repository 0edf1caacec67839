package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3769971.BaseActivity;

public final class PagedProgressTask extends AsyncTask<Integer, Integer, Void> {

	private BaseActivity activity;
	
	public PagedProgressTask(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(Integer... params) {
		// number of pages, rounded up
		int pages = params[0] / Math.abs(params[1]) + (params[0] % Math.abs(params[1]) != 0 ? 1 : 0);
		for(int i = 0; i < pages; i++) {
			publishProgress(params[0], params[1], i + 1);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setLoading(this.activity, false);
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onProgressUpdate(Integer... values) {
		int rowstofetch = values[0] - Math.abs(values[1]) * values[2];
		int fetchstartid = values[1] < 0 ? (rowstofetch > 0 ? values[1] : -(Math.abs(values[1]) - Math.abs(rowstofetch))) : (rowstofetch > 0 ? values[1] : Math.abs(values[1]) - Math.abs(rowstofetch));
		BaseActivity.fetchRows(this.activity, fetchstartid);
	}
	
	@Override
	protected final void onPreExecute() {
		BaseActivity.setLoading(this.activity, true);
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}
	
}
