package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads an image and makes it the background of a view. */
public final class ImageLoadTask extends AsyncTask {
    private Activity activity;
    private View view;
    private String url;

    public ImageLoadTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            return HttpClient.downloadBitmap(activity, ApiClient.buildImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) bitmap));
        }
    }
}
