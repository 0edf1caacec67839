/*
 * AsyncTask that loads the splash icon from the URL in its first parameter. It prefers a PNG
 * cached in the app's private files; otherwise it downloads the image, scales it and caches it.
 * The result is applied on the UI thread: the bitmap is shown, a click action is attached when the
 * splash link type is 0, and the splash is marked loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3769971.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
	private Context context;
	private ImageView imageView;
	ArrayList items;
	final HtmlModeActivity activity;

	public IconLoadTask(HtmlModeActivity activity, Context context,
			ImageView imageView, ArrayList items) {
		super();
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object bitmap) {
		Bitmap bitmap1 = (Bitmap) bitmap;
		if (bitmap1 != null) {
			imageView.setImageBitmap(bitmap1);
			if (activity.splashInfo.linkType == 0)
				imageView.setOnClickListener(new IconClickListener(this));
			HtmlModeActivity.setSplashLoaded(activity, true);
		}
		// The latch is counted down whether or not loading worked, so anything waiting on it is
		// released even on failure.
		HtmlModeActivity.getLatch().countDown();
	}

	private Bitmap loadBitmap(String... urls) {
		Bitmap bitmap = null;
		try {
			String url = urls[0];
			// The cache name comes from a hash of the URL, so each distinct URL gets its own file
			// and a repeated URL reuses it.
			String fileName = (new StringBuilder()).append("ZHUI_ICONCACHE_")
					.append(DeviceUtil.hash(url)).append(".png").toString();
			if (activity.getFileStreamPath(fileName).exists()) {
				bitmap = BitmapFactory.decodeFile(
						activity.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap source = HttpClient.downloadBitmap(context, url);
				int height = source.getHeight();
				int width = source.getWidth();
				// scale to 60% of the screen width, keeping the aspect ratio
				int targetWidth = activity.getWindowManager().getDefaultDisplay()
						.getWidth()
						* 60
						/ 100;
				bitmap = Bitmap.createScaledBitmap(source, targetWidth, (targetWidth * height) / width,
						true);
				source.recycle();
				FileOutputStream fileoutputstream = activity.openFileOutput(fileName,
						Context.MODE_PRIVATE);
				bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG,
						90, fileoutputstream);
				fileoutputstream.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return bitmap;
	}
}
