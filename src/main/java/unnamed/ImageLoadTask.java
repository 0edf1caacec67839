/*
 * The constructor decides which job runs: only the viewer constructor sets viewer, and both
 * doInBackground and onPostExecute branch on it. The background step returns either its result or
 * the caught exception as a plain Object, so onPostExecute checks the type before using it. In the
 * view mode only a Bitmap is applied; anything else, an exception included, is dropped without
 * notice.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import cn.zhui.client3769971.R;
import cn.zhui.client3769971.ImageViewerActivity;

/**
 * Loads an image and makes it the background of a view; for the image viewer, asks the server
 * for the image that a source id names and shows it in the viewer's page.
 */
public final class ImageLoadTask extends AsyncTask {
    private Activity activity;
    private View view;
    private String url;
    private ImageViewerActivity viewer;

    public ImageLoadTask(Activity activity, View view, String url) {
        this.activity = activity;
        this.view = view;
        this.url = url;
    }

    /**
     * Here url holds the source id, not an address, and view stays null, so only the viewer branch
     * may run.
     */
    public ImageLoadTask(ImageViewerActivity viewer, String sourceId) {
        this.activity = viewer;
        this.viewer = viewer;
        this.url = sourceId;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            if (viewer != null) {
                // The id is URL-encoded so characters such as & or spaces cannot break the query
                // string; the common parameters follow it.
                return HttpClient.request(activity, UrlConfig.getBaseUrl(activity, "") + "/utility/ImageSource." + UrlConfig.extension
                        + "?SourceID=" + Uri.encode(url) + UrlConfig.getCommonParams(activity), 0, false, true);
            }
            return HttpClient.downloadBitmap(activity, ApiClient.buildImageUrl(activity, url, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
            // Returning the exception instead of throwing lets the UI thread report it; the stack
            // trace goes only to the log.
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (viewer != null) {
            showInViewer(result);
        } else if (result instanceof Bitmap) {
            view.setBackground(new BitmapDrawable(activity.getResources(), (Bitmap) result));
        }
    }

    private void showInViewer(Object result) {
        if (result instanceof Exception) {
            Toast.makeText(viewer, viewer.getString(R.string.web_error) + ": " + ((Exception) result).getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        // Anything that is not an exception is cast to the JSON reply; a missing StatusInfo
        // reaches PageResult as null.
        JSONObject reply = (JSONObject) result;
        PageResult status = new PageResult(reply.optJSONObject("StatusInfo"));
        if (!status.success) {
            Toast.makeText(viewer, status.message, Toast.LENGTH_LONG).show();
            return;
        }
        viewer.setTitle(reply.optString("title"));
        // The title is set first, then the reply's url goes through buildImageUrl with zero width
        // and height before the web view loads it.
        viewer.webView.loadUrl(ApiClient.buildImageUrl(viewer, reply.optString("url"), 0, 0));
    }
}
