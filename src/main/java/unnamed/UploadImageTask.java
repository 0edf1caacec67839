/*
 * Uploads one picture from the evaluation page's grid as a JPEG multipart request and reports back
 * to the grid. The constructor hides the item's remove button and zeroes its progress on the
 * calling thread, and doInBackground does the upload. onPostExecute then adds the parsed result to
 * the page's upload list and marks the item complete at 100. On an exception, the reset runnable
 * is posted instead, which restores the remove button.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client3769971.BaseActivity;
import cn.zhui.client3769971.view.WeShopEvaluationView;

public final class UploadImageTask extends AsyncTask {

	final WeShopEvaluationView view;
	private PicUploadResult result;
	/**
	 * This is the picture's index in the adapter's list; it must stay valid until the task ends,
	 * because every step reads the item through it.
	 */
	int position;

	protected final Object doInBackground(Object aobj[]) {
		return upload();
	}

	protected final void onPostExecute(Object obj) {
		PicUploadResult picgroup = (PicUploadResult) obj;
		if(picgroup == null)
			return;
		WeShopEvaluationView.getUploadResults(view).add(picgroup);
		WeShopEvaluationView.getPicAdapter(view).getItemAt(position).progress = 100;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	public UploadImageTask(WeShopEvaluationView weshopevaluationview, int i) {
		super();
		view = weshopevaluationview;
		position = i;
		// These lines change adapter state and call notifyDataSetChanged, so the task has to be
		// created on the UI thread.
		WeShopEvaluationView.getPicAdapter(view).getItemAt(position).showRemove = 0;
		WeShopEvaluationView.getPicAdapter(view).getItemAt(position).progress = 0;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	private PicUploadResult upload() {
		byte bytes[] = null;
		try {
			// Only items of type 1 are decoded from disk and encoded; for other types bytes stays
			// null and the part carries no data.
			if(WeShopEvaluationView.getPicAdapter(view).getItemAt(position).type == 1)
				bytes = DeviceUtil.bitmapToBytes(BitmapFactory.decodeFile(WeShopEvaluationView.getImagePath(view, WeShopEvaluationView.getPicAdapter(view).getItemAt(position).id)), false);
			FilePart filepart = new FilePart("Camera.jpg", bytes, (new StringBuilder()).append(WeShopEvaluationView.getPicAdapter(view).getItemAt(position).id).toString(), "image/jpeg");
			BaseActivity baseactivity = WeShopEvaluationView.getActivity(view);
			FilePart afilepart[] = {
				filepart
			};
			String url = (new StringBuilder()).append(UrlConfig.getBaseUrl(WeShopEvaluationView.getActivity(view), "")).append("/api/PicUpload.").append(UrlConfig.extension).toString();
			String params = (new StringBuilder()).append("itemId=0&picType=2").append(UrlConfig.getCommonParams(baseactivity)).toString();
			result = new PicUploadResult(HttpClient.upload(baseactivity, url, params, afilepart, WeShopEvaluationView.getHandler(view), WeShopEvaluationView.getPicAdapter(view), WeShopEvaluationView.getPicAdapter(view).getItemAt(position)));
		} catch(Exception exception) {
			exception.printStackTrace();
			// result keeps the value it had before the call, so when it is null onPostExecute
			// returns early and skips the list update.
			WeShopEvaluationView.getHandler(view).post(new ResetUploadStateRunnable(this));
		}
		return result;
	}

}
